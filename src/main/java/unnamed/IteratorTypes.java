package unnamed;

import java.util.Iterator;

/** Iterators over primitives (no boxing on the way) and over objects. */
public final class IteratorTypes {
    private IteratorTypes() {}

    public abstract static class IntIterator implements Iterator<Integer> {
        public abstract int nextInt();

        @Override
        public Integer next() {
            return nextInt();
        }
    }

    public abstract static class LongIterator implements Iterator<Long> {
        public abstract long nextLong();

        @Override
        public Long next() {
            return nextLong();
        }
    }

    public interface ObjectIterator<T> extends Iterator<T> {
    }
}

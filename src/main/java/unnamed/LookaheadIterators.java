package unnamed;

import java.util.NoSuchElementException;

/** Iterators that compute their next element ahead of the caller's request. */
public final class LookaheadIterators {
    private LookaheadIterators() {}

    /**
     * A long iterator whose subclass computes each element in {@link #advance()}: it sets
     * {@code hasNextValue} and, when there is one, {@code accumulator}.
     */
    public abstract static class Advancer extends IteratorTypes.LongIterator {
        protected long accumulator;
        protected boolean hasNextValue;
        protected boolean hasAccumulated;

        public abstract void advance();

        @Override
        public boolean hasNext() {
            if (!hasAccumulated) {
                advance();
                hasAccumulated = true;
            }
            return hasNextValue;
        }

        @Override
        public long nextLong() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            long result = accumulator;
            advance();
            return result;
        }
    }
}

package unnamed;

public interface LongCombiner {
    long applyAsLong(long left, long right);
}

package unnamed;

public class ReducingLongAdvancer extends LookaheadIterators.Advancer {
    private final IteratorTypes.LongIterator source;
    private final LongCombiner reducer;
    
    public ReducingLongAdvancer(IteratorTypes.LongIterator source, LongCombiner reducer) {
        this.source = source;
        this.reducer = reducer;
    }
    
    @Override
    public void advance() {
        hasNextValue = source.hasNext();
        if(hasNextValue) {
            long nextValue = source.nextLong();
            if(hasAccumulated) {
                accumulator = reducer.applyAsLong(accumulator, nextValue);
            } else {
                accumulator = nextValue;
            }
        }
    }
}

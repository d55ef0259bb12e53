/*
 * Running long reduction: each step pulls one source value and folds it into the previous result,
 * so every partial accumulation is emitted, e.g. with an adding reducer, input 1, 2, 3 yields 1,
 * 3, 6.
 */
package unnamed;

import com.annimon.stream.function.LongBinaryOperator;
import com.annimon.stream.iterator.PrimitiveExtIterator;
import com.annimon.stream.iterator.PrimitiveIterator;

public class ReducingLongAdvancer extends PrimitiveExtIterator.OfLong {
    private final PrimitiveIterator.OfLong source;
    private final LongBinaryOperator reducer;
    
    public ReducingLongAdvancer(PrimitiveIterator.OfLong source, LongBinaryOperator reducer) {
        this.source = source;
        this.reducer = reducer;
    }
    
    @Override
    public void nextIteration() {
        hasNext = source.hasNext();
        if(hasNext) {
            long nextValue = source.nextLong();
            // Before the first value isInit is false, so that value is emitted unchanged and seeds
            // the fold.
            if(isInit) {
                next = reducer.applyAsLong(next, nextValue);
            } else {
                next = nextValue;
            }
        }
    }
}

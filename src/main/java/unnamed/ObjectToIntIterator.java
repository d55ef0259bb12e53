/*
 * Adapts an object iterator into a primitive int iterator, applying the mapper lazily to each
 * element only when nextInt is called, while hasNext defers to the source.
 */
package unnamed;

import com.annimon.stream.function.ToIntFunction;
import com.annimon.stream.iterator.PrimitiveIterator;

import java.util.Iterator;

public class ObjectToIntIterator extends PrimitiveIterator.OfInt {
    private final Iterator iterator;
    private final ToIntFunction mapper;
    
    public ObjectToIntIterator(Iterator source, ToIntFunction transformer) {
        this.iterator = source;
        this.mapper = transformer;
    }
    
    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
    
    @Override
    public int nextInt() {
        // Raw types: the mapper receives whatever the source yields, unchecked.
        return mapper.applyAsInt(iterator.next());
    }
}

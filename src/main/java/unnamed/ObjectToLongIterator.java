/*
 * Typed counterpart for longs: each source element is converted by the mapper only at the moment
 * nextLong is called, so no element is read or mapped ahead of demand.
 */
package unnamed;

import com.annimon.stream.function.ToLongFunction;
import com.annimon.stream.iterator.PrimitiveIterator;

import java.util.Iterator;

public class ObjectToLongIterator<E> extends PrimitiveIterator.OfLong {
    private final Iterator<? extends E> iterator;
    private final ToLongFunction<? super E> mapper;
    
    public ObjectToLongIterator(Iterator<? extends E> source, ToLongFunction<? super E> transformer) {
        this.iterator = source;
        this.mapper = transformer;
    }
    
    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
    
    @Override
    public long nextLong() {
        // When the source is exhausted, its next call fails before the mapper runs.
        return mapper.applyAsLong(iterator.next());
    }
}

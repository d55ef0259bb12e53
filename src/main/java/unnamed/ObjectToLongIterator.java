package unnamed;

import java.util.Iterator;

public class ObjectToLongIterator<E> extends IteratorTypes.LongIterator {
    private final Iterator<? extends E> iterator;
    private final ToLongMapper<? super E> mapper;
    
    public ObjectToLongIterator(Iterator<? extends E> source, ToLongMapper<? super E> transformer) {
        this.iterator = source;
        this.mapper = transformer;
    }
    
    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
    
    @Override
    public long nextLong() {
        return mapper.applyAsLong(iterator.next());
    }
}

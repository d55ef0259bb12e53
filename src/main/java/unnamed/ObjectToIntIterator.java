package unnamed;

public class ObjectToIntIterator extends IteratorTypes.IntIterator {
    private final IteratorTypes.ObjectIterator iterator;
    private final ToIntMapper mapper;
    
    public ObjectToIntIterator(IteratorTypes.ObjectIterator source, ToIntMapper transformer) {
        this.iterator = source;
        this.mapper = transformer;
    }
    
    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
    
    @Override
    public int nextInt() {
        return mapper.applyAsInt(iterator.next());
    }
}

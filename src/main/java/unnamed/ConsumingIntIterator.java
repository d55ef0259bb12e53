package unnamed;

public class ConsumingIntIterator extends IteratorTypes.IntIterator {
    private final IteratorTypes.IntIterator source;
    private final IntAction consumer;
    
    public ConsumingIntIterator(IteratorTypes.IntIterator source, IntAction callback) {
        this.source = source;
        this.consumer = callback;
    }
    
    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
    
    @Override
    public int nextInt() {
        int i = source.nextInt();
        consumer.accept(i);
        return i;
    }
}

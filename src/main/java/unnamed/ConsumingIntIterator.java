/*
 * Wraps a primitive int iterator so that each value pulled through nextInt is first handed to a
 * callback and then returned unchanged, like a peek step in a lazy stream.
 */
package unnamed;

import com.annimon.stream.function.IntConsumer;
import com.annimon.stream.iterator.PrimitiveIterator;

public class ConsumingIntIterator extends PrimitiveIterator.OfInt {
    private final PrimitiveIterator.OfInt source;
    private final IntConsumer consumer;
    
    public ConsumingIntIterator(PrimitiveIterator.OfInt source, IntConsumer callback) {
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
        // The source has already advanced here, so a throwing callback loses this value.
        consumer.accept(i);
        return i;
    }
}

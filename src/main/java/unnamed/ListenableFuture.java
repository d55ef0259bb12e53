package unnamed;

/** A future that runs listeners on completion (Guava's, under the app's name). */
public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}

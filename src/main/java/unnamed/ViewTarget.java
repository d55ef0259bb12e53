/*
 * Generic over the resource type R, and the view comes from viewProvider.
 */
package unnamed;

/** Something applied to a loaded resource's view; true when it took care of showing it. */
public interface ViewTarget<R> {
    boolean applyAnimation(R resource, ViewProvider viewProvider);
}

/*
 * Combines the results of several ListenableFutures into one list that is delivered through the
 * enclosing future. CombinedValues keeps one slot per input future. collectOneValue fills the slot
 * at an index, and handleAllCompleted passes all slots to combine and sets the result.
 * releaseResources drops the slots; after that, a late value is accepted only if allMustSucceed is
 * set or the future was cancelled.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

@GwtCompatible(emulated = true)
public abstract class CollectionFuture<V, C> extends AbstractCollectionFuture<V, C> {

    public static final class ListCollectionFuture<V> extends CollectionFuture<V, List<V>> {

        public ListCollectionFuture(ImmutableCollection<? extends ListenableFuture<? extends V>> futures, boolean allMustSucceed) {
            init(new ListValues(futures, allMustSucceed));
        }

        public final class ListValues extends CombinedValues {

            public ListValues(ImmutableCollection<? extends ListenableFuture<? extends V>> futures, boolean allMustSucceed) {
                super(futures, allMustSucceed);
            }

            @Override
            public List<V> combine(List<Optional<V>> values) {
                List<V> result = Lists.newArrayListWithCapacity(values.size());
                for (Optional<V> element : values) {
                    // A null slot means no value was collected, and absent means the future
                    // returned null; both become null, so [of(a), null, absent] gives [a, null,
                    // null].
                    result.add(element != null ? element.orNull() : null);
                }
                return Collections.unmodifiableList(result);
            }
        }
    }


    public abstract class CombinedValues extends AbstractCombiner {
        private List<Optional<V>> values;


        public CombinedValues(ImmutableCollection<? extends ListenableFuture<? extends V>> futures, boolean allMustSucceed) {
            super(futures, allMustSucceed, true);
            // With no futures the immutable empty list is used, and the fill loop below never
            // runs, so nothing is added to it.
            this.values = futures.isEmpty() ? ImmutableList.<Optional<V>>of() : Lists.newArrayListWithCapacity(futures.size());

            // Pre-filling with nulls makes the list as long as the futures, so set(index, ...) in
            // collectOneValue stays in range.
            for (int i = 0; i < futures.size(); ++i) {
                values.add(null);
            }
        }

        @Override
        public void releaseResources() {
            super.releaseResources();
            this.values = null;
        }

        @Override
        public final void handleAllCompleted() {
            // The field is read once into a local, so the null check and combine see the same list
            // even if releaseResources runs in between.
            List<Optional<V>> localValues = values;
            if (localValues != null) {
                CollectionFuture.this.set(combine(localValues));
            } else {
                // Once the slots are released, the future must already be done, or checkState
                // throws IllegalStateException.
                Preconditions.checkState(CollectionFuture.this.isDone());
            }
        }

        /**
         * Combines the specified individual Future results (which may include
         * nullable {@code Optional<V>} instances) into a combined value {@code C}.
         */
        public abstract C combine(List<Optional<V>> values);

        @Override
        public final void collectOneValue(boolean allMustSucceed, int index, V returnValue) {
            List<Optional<V>> localValues = values;
            if (localValues != null) {
                localValues.set(index, Optional.fromNullable(returnValue));
            } else {
                Preconditions.checkState(allMustSucceed || CollectionFuture.this.isCancelled(), "Future was done before all dependencies completed");
            }
        }
    }
}

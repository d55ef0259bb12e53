/*
 * The combiner is made by a subclass and handed to init, which attaches a listener to every input.
 * Each finished input is handled as it completes, and the last one triggers handleAllCompleted and
 * releaseResources. The combiner is an inner class, so its setException and cancel calls act on
 * this future. When this future ends cancelled, afterDone cancels the inputs that are left.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A future of the combined outcome of several input futures; its {@link AbstractCombiner}
 * listens to the inputs and collects their values.
 */
public abstract class AbstractCollectionFuture<InputT, OutputT> extends AbstractFuture<OutputT> {
    /**
     * Set once by init and cleared in afterDone. It is null before init and after completion.
     */
    private AbstractCombiner combiner;

    /**
     * This must be called once after construction; until then no input is listened to and the
     * future never finishes.
     */
    void init(AbstractCombiner combiner) {
        this.combiner = combiner;
        combiner.listen();
    }

    @Override
    protected void afterDone() {
        AbstractCombiner done = combiner;
        // The field is cleared before use, so the cleanup runs at most once and the inputs are no
        // longer held.
        combiner = null;
        if (done != null && isCancelled()) {
            for (ListenableFuture<? extends InputT> future : done.futures) {
                // Each input is cancelled with the same interrupt flag this future was cancelled
                // with. Inputs that are already done are unaffected.
                future.cancel(wasInterrupted());
            }
            done.releaseResources();
        }
    }

    /**
     * Collects each input's value; with allMustSucceed the first failure fails the whole future,
     * otherwise a failed input is left without a value. Once every input is done,
     * {@link #handleAllCompleted()} makes the result.
     */
    public abstract class AbstractCombiner {
        private final ImmutableCollection<? extends ListenableFuture<? extends InputT>> futures;
        private final boolean allMustSucceed;
        private final boolean collectsValues;
        /**
         * Counts down once per finished input. For example, with 3 inputs the third listener to
         * run brings it to 0 and completes the future, whichever input finishes last.
         */
        private final AtomicInteger remaining;

        public AbstractCombiner(ImmutableCollection<? extends ListenableFuture<? extends InputT>> futures,
                boolean allMustSucceed, boolean collectsValues) {
            this.futures = futures;
            this.allMustSucceed = allMustSucceed;
            this.collectsValues = collectsValues;
            this.remaining = new AtomicInteger(futures.size());
        }

        private void listen() {
            if (futures.isEmpty()) {
                // With no inputs there is nothing to wait for, so the result is made at once and
                // no listener is added.
                handleAllCompleted();
                return;
            }
            int index = 0;
            for (ListenableFuture<? extends InputT> future : futures) {
                // Indexes follow the collection's iteration order, which is the order of the
                // values passed to collectOneValue.
                final int position = index++;
                future.addListener(() -> {
                    try {
                        handleOneInputDone(position, future);
                    } finally {
                        // This sits in finally so the count still drops when handling an input
                        // throws; otherwise the future could never complete.
                        if (remaining.decrementAndGet() == 0) {
                            handleAllCompleted();
                            releaseResources();
                        }
                    }
                }, MoreExecutors.directExecutor());
            }
        }

        private void handleOneInputDone(int index, ListenableFuture<? extends InputT> future) {
            try {
                // The listener fires only after the input is done, so get returns without
                // blocking.
                InputT value = future.get();
                if (collectsValues) {
                    collectOneValue(allMustSucceed, index, value);
                }
            } catch (ExecutionException e) {
                // The unwrapped cause is the input's own failure, which becomes this future's
                // exception.
                failIfRequired(e.getCause());
            } catch (CancellationException e) {
                if (allMustSucceed) {
                    cancel(false); // a cancelled input cancels the whole, as it fails it
                }
            } catch (Throwable t) {
                // This also catches an exception thrown by collectOneValue, which then fails the
                // whole just as a failed input does.
                failIfRequired(t);
            }
        }

        private void failIfRequired(Throwable cause) {
            // setException is false when the future has already finished, for example after an
            // earlier failure, and then nothing more is released here.
            if (allMustSucceed && setException(cause)) {
                releaseResources();
            }
        }

        /**
         * A hook for subclasses. It may run from a failure and again when the last input
         * completes.
         */
        public void releaseResources() {
        }

        public abstract void handleAllCompleted();

        public abstract void collectOneValue(boolean allMustSucceed, int index, InputT returnValue);
    }
}

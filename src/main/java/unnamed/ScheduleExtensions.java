/*
 * Static pass-throughs to ScheduledExecutorService that return its ScheduledFuture unchanged; the
 * raw types mean the future's value type is not tracked.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleExtensions {

    public static ScheduledFuture scheduleCallable(ScheduledExecutorService executor, Callable callable, long delay, TimeUnit unit) {
        return executor.schedule(callable, delay, unit);
    }

    /**
     * The delay counts from the end of one run to the start of the next, so a long run pushes the
     * later runs back.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ScheduledExecutorService executor, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return executor.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
    }

    /**
     * Here delay is the period between the start times of runs; if a run overruns, the next one
     * starts late, and runs of one task never overlap.
     */
    public static ScheduledFuture scheduleAtFixedRate(ScheduledExecutorService executor, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return executor.scheduleAtFixedRate(runnable, initialDelay, delay, unit);
    }

    public static ScheduledFuture scheduleRunnable(ScheduledExecutorService executor, Runnable runnable, long delay, TimeUnit unit) {
        return executor.schedule(runnable, delay, unit);
    }
}

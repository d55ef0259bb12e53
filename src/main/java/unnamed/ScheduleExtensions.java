package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleExtensions {

    public static ScheduledFuture scheduleCallable(ScheduledExecutor executor, Callable callable, long delay, TimeUnit unit) {
        return executor.schedule(callable, delay, unit);
    }

    public static ScheduledFuture scheduleWithFixedDelay(ScheduledExecutor executor, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return executor.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
    }

    public static ScheduledFuture scheduleAtFixedRate(ScheduledExecutor executor, Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return executor.scheduleAtFixedRate(runnable, initialDelay, delay, unit);
    }

    public static ScheduledFuture scheduleRunnable(ScheduledExecutor executor, Runnable runnable, long delay, TimeUnit unit) {
        return executor.schedule(runnable, delay, unit);
    }
}

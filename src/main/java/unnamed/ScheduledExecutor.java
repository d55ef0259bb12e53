package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** The executors ScheduleExtensions schedules on. */
public interface ScheduledExecutor extends ScheduledExecutorService {
}

/*
 * Runnable with two behaviours chosen by kind, fixed by the constructor used. Kind 0 re-enqueues a
 * pending task on a session controller, clears the controller's current entry, then resets and
 * prepares its session and posts a new action. Kind 1 runs an action and then schedules itself
 * again on the holder's scheduler after delay minutes, so it repeats for as long as it keeps
 * running. mode and target are cast back to their types in run according to kind.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object mode;
    public final Object target;
    public final long delay;

    /**
     * Builds the repeating variant; delay is read as minutes when rescheduling.
     */
    public TaskRunnable(TaskScheduler taskScheduler, TaskAction taskAction, ExecutorHolder executorHolder, long delay) {
        this.kind = 1;
        this.target = taskAction;
        this.mode = executorHolder;
        this.delay = delay;
    }

    public TaskRunnable(SessionController controller, PendingTask task, long delay) {
        kind = 0;
        target = task;
        this.delay = delay;
        // A null controller fails here at construction rather than later in run.
        Objects.requireNonNull(controller);
        mode = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                ((SessionController) this.mode).enqueue((PendingTask) this.target, false, this.delay);
                SessionController controller = (SessionController) mode;
                controller.current = null;
                SessionState state = ((SessionHolder) controller.holder).getSession();
                // The session is reset, then prepared, then given the new action, in that order.
                state.reset();
                state.prepare();
                state.post(new SessionAction(state, null));
                return;
            }
            default: {
                // Runs the action, then schedules this runnable again after `delay` minutes.
                ((TaskAction) this.target).run();
                ExecutorHolder holder = (ExecutorHolder) this.mode;
                // Wraps this same runnable with a null result, so each run schedules the next with
                // the same delay.
                CallableFutureTask task = new CallableFutureTask(Executors.callable(this, null));
                ScheduledFuture future = holder.scheduler.schedule(task, this.delay, TimeUnit.MINUTES);
                ScheduledTaskFuture scheduled = new ScheduledTaskFuture(task, future);
                IndexedRunnable listener = new IndexedRunnable(6, scheduled);
                scheduled.addListener(DirectExecutor.INSTANCE, listener);
                return;
            }
        }
    }
}

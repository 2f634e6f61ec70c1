/*
 * Adapts a plain Executor into a coroutine dispatcher that also supports delays. dispatch hands
 * each block to the executor; if the executor rejects it, the context receives a
 * CancellationException and the block is re-dispatched on DispatchersDefault.Default. Timeouts and
 * delayed resumes are scheduled on the executor only when it is a ScheduledExecutorService;
 * otherwise, or when scheduling is rejected, they go to DefaultExecutor.INSTANCE. Equality and
 * hashing depend only on the identity of the wrapped executor.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends CloseableResource implements Delay {
    /**
     * Used as given, and the sole basis for equals, hashCode, close and toString.
     */
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ReflectionCache.setRemoveOnCancel;
        // Attempt to set setRemoveOnCancel
        try {
            // Only a ScheduledThreadPoolExecutor gets the cached reflective call, invoked with
            // TRUE. A null cached Method skips the call, and any Throwable from it is swallowed,
            // so construction never fails here.
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
            scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutor != null) {
                Method method2 = ReflectionCache.setRemoveOnCancel;
                if (method2 != null) {
                    method2.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // On rejection the task is not dropped: the context first receives a CancellationException
        // whose cause is the rejection, and then the same block is re-dispatched on
        // DispatchersDefault.Default.
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            CoroutineExceptions.handleException(context, cancellationException);
            MainDispatcher main = Dispatchers.Main;
            DispatchersDefault.Default.dispatch(context, block);
        }
    }

    @Override
    public final void close() {
        // Only an ExecutorService is shut down; a plain Executor keeps running. shutdown stops new
        // submissions but does not interrupt tasks already queued.
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the wrapped executors by identity, matching identityHashCode below, so two
        // wrappers around one executor are equal.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long j, Runnable runnable, CoroutineContext coroutineContext) {
        // The delay j is in milliseconds. A null future comes either from a non-scheduled executor
        // or from a rejected schedule, and both fall through to DefaultExecutor.INSTANCE, so a
        // rejected timeout is reported to the context and still scheduled there.
        ScheduledFuture scheduledFuture = null;
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                CoroutineExceptions.handleException(coroutineContext, cancellationException);
            }
        }
        if (scheduledFuture != null) {
            return new FutureDisposable(scheduledFuture);
        }
        return DefaultExecutor.INSTANCE.invokeOnTimeout(j, runnable, coroutineContext);
    }

    @Override
    public final void scheduleResumeAfterDelay(long j, CancellableContinuation cancellableContinuation) {
        ScheduledFuture scheduledFuture = null;
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService != null) {
            // The resume task goes to the wrapped executor. A rejection is reported to the
            // continuation's own context and then handled like the non-scheduled case below.
            ResumeTask resumeTask = new ResumeTask(7, this, cancellableContinuation);
            CoroutineContext context = cancellableContinuation.context;
            try {
                scheduledFuture = scheduledExecutorService.schedule(resumeTask, j, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                CoroutineExceptions.handleException(context, cancellationException);
            }
        }
        if (scheduledFuture != null) {
            // The future is handed to the continuation's cancellation hook. The early return keeps
            // the fallback from scheduling a second resume.
            cancellableContinuation.invokeOnCancellation(new CancelHandler(0, scheduledFuture));
            return;
        }
        DefaultExecutor.INSTANCE.scheduleResumeAfterDelay(j, cancellableContinuation);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}

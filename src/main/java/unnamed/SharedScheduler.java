/*
 * Process-wide scheduler singleton: the static initializer builds the instance, then a dispatcher
 * bound to it that becomes the default, then a placeholder thread record using that dispatcher,
 * and finally increments a global counter.
 */
package unnamed;

public final class SharedScheduler implements AutoCloseable {

    public static TaskDispatcher defaultDispatcher;

    public static final SharedScheduler INSTANCE;

    public static final ThreadInfo EMPTY_THREAD;

    static {
        INSTANCE = new SharedScheduler();
        SchedulerDispatcher dispatcher = new SchedulerDispatcher(INSTANCE);
        defaultDispatcher = dispatcher;
        EMPTY_THREAD = new ThreadInfo(-1L, -1L, "Empty Thread", dispatcher);
        InstanceCounter.count.incrementAndGet();
    }

    public final Object lock;
    public volatile boolean running;

    public SharedScheduler() {
        // Reading the backend makes sure it is initialized first.
        SchedulerBackend backend = SchedulerBackend.INSTANCE;
        this.lock = new Object();
    }

    @Override
    public final void close() {
        // Closing delegates to the static backend instance rather than to any per-object state.
        SchedulerBackend.INSTANCE.close();
    }
}

/*
 * Base for closeable resources holding a scheduler and a job queue; close only runs the
 * overridable onRelease hook, which is empty by default.
 */
package unnamed;

public abstract class ScopedResource implements AutoCloseable {
    public Object value;
    public final SharedScheduler scope;
    public final JobQueue jobs;

    public ScopedResource(SharedScheduler scope, long timeoutMillis) {
        this.scope = scope;
        this.jobs = new JobQueue(5);
    }

    @Override
    public final void close() {
        onRelease();
    }

    public void onRelease() {
    }
}

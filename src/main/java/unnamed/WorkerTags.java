package unnamed;

public abstract class WorkerTags {
    /**
     * Built once at class load from the given label.
     */
    public static final String TAG = SessionState.tag("WorkerFactory");
}

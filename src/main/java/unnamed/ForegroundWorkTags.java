package unnamed;

public abstract class ForegroundWorkTags {
    /**
     * Built once when the class loads.
     */
    public static final String TAG = SessionState.makeTag("WorkForegroundRunnable");
}

/*
 * Holds the WorkManager log tag built by prefixing a fixed runnable name.
 */
package unnamed;

import androidx.work.Logger;

public abstract class ForegroundWorkTags {
    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");
}

/*
 * Glide lifecycle listener base that leaves onDestroy for each subclass to implement.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

public abstract class BaseLifecycleObserver implements LifecycleListener {
    public abstract void onDestroy();
}

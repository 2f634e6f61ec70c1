/*
 * Reacts to lifecycle events of a host activity, with the action picked by the id given at
 * construction. Id 0 cancels pending input events on the window's decor view when the activity
 * stops. Any other id forwards the owner and event unchanged to the static
 * HostActivity.onLifecycleEvent.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final int id;
    public final HostActivity activity;

    public ActivityLifecycleObserver(HostActivity hostActivity, int i) {
        this.id = i;
        this.activity = hostActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        int i = this.id;

        switch (i) {
            case 0: {
                HostActivity activity = this.activity;

                // Drop queued input events once the activity is stopped.
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = activity.getWindow();
                    if(window != null) {
                        // peekDecorView returns null when the decor view was never created, and in
                        // that case there is nothing to cancel.
                        View decorView = window.peekDecorView();
                        if(decorView != null) {
                            decorView.cancelPendingInputEvents();
                        }
                    }
                }
                break;
            }
            default: {
                HostActivity activity = this.activity;
                HostActivity.onLifecycleEvent(activity, lifecycleOwner, event);
                break;
            }
        }
    }
}

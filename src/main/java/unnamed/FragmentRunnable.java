/*
 * Defers one fragment lifecycle call until run, with action choosing which method receives the
 * stored bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class FragmentRunnable implements Runnable {
    public final int action;
    public final Bundle bundle;
    public final Fragment fragment;

    public FragmentRunnable(Fragment fragment, Bundle bundle, int action) {
        this.action = action;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Bundle bundle = this.bundle;
        Fragment fragment = this.fragment;
        // Codes 0 to 2 map to onViewStateRestored, onSaveInstanceState and onCreate; every other
        // value, such as 3 or -1, goes to onActivityCreated.
        switch (action) {
            case 0:
                fragment.onViewStateRestored(bundle);
                return;
            case 1:
                fragment.onSaveInstanceState(bundle);
                return;
            case 2:
                fragment.onCreate(bundle);
                return;
            default:
                fragment.onActivityCreated(bundle);
                return;
        }
    }
}

/*
 * This callback is registered enabled, so back presses on the main activity reach its drawer check
 * first.
 */
package unnamed;

import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.synetra.videomaster.presentation.VideoMasterActivity;

/** Back on the main screen: an open drawer is closed first; otherwise back leaves as usual. */
public final class ActivityBackHandler extends OnBackPressedCallback {
    public final int kind;
    public final VideoMasterActivity activity;

    public ActivityBackHandler(int kind, VideoMasterActivity activity) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        DrawerLayout drawer = activity.binding != null ? activity.binding.drawerLayout : null;
        if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }
        // Disabling this callback before dispatching again keeps it from catching the same press,
        // so the next callback or the default back action runs; it is enabled again for later
        // presses.
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}

package unnamed;

import android.view.Gravity;

import com.synetra.payments.PaymentProcessor;
import com.synetra.videomaster.presentation.VideoMasterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Main-screen actions handed to the side menu: kind 0 opens the paywall, kind 1 closes the drawer. */
public final class ActivityCallbacks implements Function0<Unit> {
    public final VideoMasterActivity activity;
    public final int kind;

    public ActivityCallbacks(VideoMasterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            // The paywall answers under request 1400, as from the player's export gate.
            PaymentProcessor.INSTANCE.startPaywallForResult(activity, ArgumentsHolder.paywallExtras);
        } else if (activity.binding != null) {
            activity.binding.drawerLayout.closeDrawer(Gravity.START);
        }
        return Unit.INSTANCE;
    }
}

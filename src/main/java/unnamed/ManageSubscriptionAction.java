/*
 * Decides at each invocation, not at construction, where the subscription row leads. isPremium is
 * asked on every tap, so a purchase made after the menu was built changes the outcome. The store
 * page's address comes from a string resource on the activity.
 */
package unnamed;

import com.synetra.sidemenu.utils.UtilsKt;
import com.synetra.videomasterpro.R;
import com.synetra.videomaster.presentation.VideoMasterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The side menu's subscription row: a premium user gets the store's subscription page, anyone else
 * the paywall (through onUpgrade).
 */
public final class ManageSubscriptionAction implements Function0<Unit> {
    public final Function0 isPremium;
    public final VideoMasterActivity activity;
    public final Function0 onUpgrade;
    public final int kind;

    public ManageSubscriptionAction(Function0 isPremium, VideoMasterActivity activity, Function0 onUpgrade, int kind) {
        this.isPremium = isPremium;
        this.activity = activity;
        this.onUpgrade = onUpgrade;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // isPremium must yield a non-null Boolean, because the cast and unboxing throw otherwise.
        if ((Boolean) isPremium.invoke()) {
            UtilsKt.openLink(activity, activity.getString(R.string.manage_subscription_link));
        } else {
            onUpgrade.invoke();
        }
        // Unit is returned so Kotlin callers can use the object as a Function0<Unit>.
        return Unit.INSTANCE;
    }
}

package unnamed;

import com.synetra.payments.PaymentPreferences;

import kotlin.jvm.functions.Function0;

/**
 * Reads the subscription state: kind 2 tells whether premium is active, kind 3 gives the line
 * added to the feedback e-mail (the purchaser profile id, empty when there is none).
 */
public final class SubscriptionProvider implements Function0<Object> {
    public final int kind;

    public SubscriptionProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 2) {
            return PaymentPreferences.INSTANCE.isPremiumActive();
        }
        String profileId = PaymentPreferences.INSTANCE.getPurchaserProfileId();
        return profileId != null ? "Profile ID: " + profileId : "";
    }
}

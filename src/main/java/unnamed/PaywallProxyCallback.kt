package unnamed

import android.app.Activity
import android.content.Intent
import com.synetra.payments.ui.PaywallProxyActivity

/**
 * 0: the flow of the invisible paywall has been fetched (or failed). Nothing is shown: the activity
 * ends at once as a skipped paywall, so the caller goes on as after a close with can_skip_paywall.
 */
class PaywallProxyCallback(
    private val activity: PaywallProxyActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        activity.setResult(
            Activity.RESULT_CANCELED,
            Intent().putExtra("com.synetra.payments.can_skip_paywall", true)
        )
        activity.finish()
    }
}

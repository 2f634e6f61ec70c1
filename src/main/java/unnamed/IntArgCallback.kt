package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selnodex.models.SelnodexProfile
import com.synetra.payments.PaymentProcessor

/** Merged callbacks; kind selects what each does. */
class IntArgCallback(private val kind: Int) :
    (Any?) -> Unit,
    TabLayoutMediator.TabConfigurationStrategy,
    OnApplyWindowInsetsListener {

    /** 7: the profile fetched when the paywall opens; its access levels and id are stored. */
    override fun invoke(result: Any?) {
        PaymentProcessor.setProfileInfo(result as SelnodexProfile?)
    }

    /** 13: the tabs are dots only, so nothing is set on them. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            // 18: the edge-to-edge paywall root keeps its content clear of the system bars.
            18 -> view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // 19: the view keeps its content above the system bars at the bottom.
            else -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        }
        return insets
    }
}

/*
 * Adapts three callback interfaces onto two captured values, and each method casts first and
 * second to the types it expects. An activity result may finish an onboarding end screen. A flow
 * lookup result is logged and then passed to a Kotlin callback. Window insets become margins on a
 * pager and a tab strip.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2

import com.selnodex.models.SelnodexFlow
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.synetra.onboarding.OnboardingEndFragment
import com.google.android.material.tabs.TabLayout

import timber.log.Timber

/**
 * A class that implements various callback interfaces and adapts them to further callbacks.
 * [kind] selects the behaviour; [first] and [second] hold the captured values. The branches that
 * served library internals (media3, Firebase, the JavaScript sandbox), which no kept caller
 * selects, are not part of the build.
 */
class CallbackAdapter(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener,
    ResultCallback<Any?> {

    /**
     * Stores the pager as first and the tabs as second, which is the pair onApplyWindowInsets
     * reads back.
     */
    constructor(
        screen: OnboardingBackgrounds?,
        pager: ViewPager2,
        tabs: TabLayout
    ) : this(25, pager, tabs)

    override fun onActivityResult(result: Any?) {
        val condition = first as OnboardingState
        val fragment = second as OnboardingEndFragment
        val outcome = result as LaunchOutcome
        // The condition is re-evaluated on every result and must return a Boolean, or the cast
        // throws.
        val satisfied = condition.check.invoke() as Boolean
        // Returns only when both are false; a declined launch with a satisfied condition still
        // finishes onboarding.
        if (!outcome.accepted && !satisfied) {
            return
        }
        fragment.finishOnboarding()
    }

    override fun onResult(result: Any?) {
        val placementId = first as String
        val callback = second as (SelnodexFlow?) -> Unit
        val selnodexResult = result as SelnodexResult<*>
        // Success passes the flow and Error passes null, so either outcome gives the callback one
        // call.
        when (selnodexResult) {
            is SelnodexResult.Success -> {
                val flow = selnodexResult.value as SelnodexFlow
                Timber.d("getFlow: $flow")
                Timber.d(
                    "getFlow: %s supports locales %s",
                    placementId,
                    flow.remoteConfigs.joinToString { it.locale }
                )
                callback.invoke(flow)
            }
            is SelnodexResult.Error -> {
                Timber.e(selnodexResult.error, "getFlow error")
                callback.invoke(null)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val pager: View = first as ViewPager2
        val tabs: View = second as TabLayout
        // Combined inset type mask.
        val bars = insets.getInsets(647)
        val pagerParams = pager.layoutParams as ViewGroup.MarginLayoutParams
        // The pager clears the top inset and the tabs clear the bottom one; a top inset of 24
        // gives the pager a 24 top margin.
        pagerParams.topMargin = bars.top
        // Assigning the params back requests a new layout so the changed margin takes effect.
        pager.layoutParams = pagerParams
        val tabsParams = tabs.layoutParams as ViewGroup.MarginLayoutParams
        tabsParams.bottomMargin = bars.bottom
        tabs.layoutParams = tabsParams
        // Returning CONSUMED stops the insets from being dispatched further to child views.
        return WindowInsetsCompat.CONSUMED
    }
}

/*
 * Shows the last onboarding page, whose button behaves differently depending on premium status. If
 * premium is active, it restarts the app's launch task. Otherwise it opens the payments paywall,
 * whose result comes back through onActivityResult. The app then opens if that result allows
 * skipping or premium has become active; otherwise the user stays on this page.
 */
package com.synetra.videomaster.presentation.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.synetra.payments.PaymentProcessor
import com.synetra.videomaster.R
import timber.log.Timber

private const val PAYWALL_ID = "main-android-v2"
val PAYWALL_ARGS = bundleOf("com.synetra.payments.paywall_id" to PAYWALL_ID)

class OnboardingEndFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("OnboardingEndFragment")
        return inflater.inflate(R.layout.fragment_onboarding_end, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val button = view.findViewById<Button>(R.id.start)

        // Premium state is read once, when the view is created. The button label and the click
        // listener both use that stored value.
        val premiumActive = PaymentProcessor.isPremiumActive()
        button.setText(if (premiumActive) R.string.onboarding_end_button_pro else R.string.onboarding_end_button)

        button.setOnClickListener {
            if (premiumActive) {
                openApp()
            } else {
                PaymentProcessor.startPaywallForResult(this, PAYWALL_ARGS)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (PaymentProcessor.isPaywallResult(requestCode, resultCode, data)) {
            // A missing intent or a missing extra both count as false.
            val canSkipPaywall =
                data?.getBooleanExtra("com.synetra.payments.can_skip_paywall", false) ?: false
            if (canSkipPaywall || PaymentProcessor.isPremiumActive()) openApp()
        }
    }

    private fun openApp() {
        val activity = requireActivity()
        // makeRestartActivityTask clears the current task and relaunches the package's launcher
        // activity, which removes the onboarding screens from the back stack. The
        // ONBOARDING_COMPLETED extra tells the relaunched activity that onboarding is finished.
        val onboardingCompletedIntent = Intent.makeRestartActivityTask(
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!.component
        ).apply {
            putExtra(ONBOARDING_COMPLETED, true)
        }
        activity.startActivity(onboardingCompletedIntent)
    }
}

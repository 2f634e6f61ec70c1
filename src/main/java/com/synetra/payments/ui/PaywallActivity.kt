/*
 * Shows a paywall. onCreate builds PaywallBinding by hand from activity_paywall and wires seven
 * click listeners, then asks Selnodex for the flow named by the paywall_id extra and for the
 * profile. bindProduct takes the purchase button's call-to-action from the flow's remote config,
 * keyed by whether the product is a one-time purchase, a subscription with a free trial or a plain
 * subscription, and uses the trial to pick the bottom text. openUrl opens a link or shows a toast.
 * The companion's freeTrialPeriod supplies the trial used for both choices.
 */
package com.synetra.payments.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProductDiscountPhase
import com.synetra.videomasterpro.R
import timber.log.Timber
import unnamed.SelnodexResultCallback
import unnamed.CallbackAdapter
import unnamed.FlowConfigs
import unnamed.IntArgCallback
import unnamed.PaywallBinding
import unnamed.PaywallClickListener
import unnamed.PaywallResultCallback
import unnamed.ProviderLambda

class PaywallActivity : AppCompatActivity() {

    lateinit var binding: PaywallBinding

    val launchIntent = Intent()
    /** The locale by which the flow's remote config is looked up. */
    val paywallId = lazy(ProviderLambda(11, this))

    /**
     * Any exception from parsing or starting the view intent becomes a short toast instead of a
     * crash. This includes ActivityNotFoundException when no app handles the URI, or a null url.
     */
    fun openUrl(context: Context, url: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, R.string.paywall_error_open_link, Toast.LENGTH_SHORT).show()
        }
    }

    fun bindProduct(flow: SelnodexFlow, product: SelnodexPaywallProduct) {
        val period = product.subscriptionDetails?.localizedSubscriptionPeriod
        val trialPeriod = freeTrialPeriod(product)
        // Example: a product without subscription details has no period and gets ctaTextPurchase.
        // A subscription with a FREE_TRIAL phase gets ctaTextTrial. Any other subscription gets
        // ctaTextSubscription.
        val ctaKey = if (period == null) {
            "ctaTextPurchase"
        } else if (trialPeriod != null) {
            "ctaTextTrial"
        } else {
            "ctaTextSubscription"
        }
        // paywallId.value must be a String or the cast throws ClassCastException. When no remote
        // config matches, or it lacks the key, the button text is set to null.
        binding.button.text =
            FlowConfigs.findRemoteConfig(flow, paywallId.value as String)?.dataMap?.get(ctaKey) as String?
        binding.description.setText(
            if (freeTrialPeriod(product) == null)
                R.string.paywall_bottom_text
            else
                R.string.paywall_bottom_text_trial
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both system bars use the dark style, which draws light bar icons.
        enableEdgeToEdge(
            SystemBarStyle.dark(0),
            SystemBarStyle.dark(0),
        )

        val view = layoutInflater.inflate(R.layout.activity_paywall, null, false)
        // Looks up every required view; missingId holds the id looked up last
        var missingId = R.id.button
        // A missing view makes this block yield null, and the elvis below turns that into a
        // NullPointerException naming missingId. A view of the wrong type instead throws
        // ClassCastException at its own cast.
        binding = run bind@{
            val button = ViewBindings.findChildViewById<View>(view, R.id.button) as Button?
                ?: return@bind null
            missingId = R.id.close
            val close = ViewBindings.findChildViewById<View>(view, R.id.close) as TextView?
                ?: return@bind null
            missingId = R.id.description
            val description = ViewBindings.findChildViewById<View>(view, R.id.description) as TextView?
                ?: return@bind null
            missingId = R.id.error
            val error = ViewBindings.findChildViewById<View>(view, R.id.error) as LinearLayout?
                ?: return@bind null
            missingId = R.id.error_button
            val errorButton = ViewBindings.findChildViewById<View>(view, R.id.error_button) as Button?
                ?: return@bind null
            missingId = R.id.faq
            val faq = ViewBindings.findChildViewById<View>(view, R.id.faq) as TextView?
                ?: return@bind null
            missingId = R.id.header
            val header = ViewBindings.findChildViewById<View>(view, R.id.header) as TextView?
                ?: return@bind null
            missingId = R.id.paywall
            val paywall = ViewBindings.findChildViewById<View>(view, R.id.paywall) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.privacy
            val privacy = ViewBindings.findChildViewById<View>(view, R.id.privacy) as TextView?
                ?: return@bind null
            missingId = R.id.products
            val products = ViewBindings.findChildViewById<View>(view, R.id.products) as RecyclerView?
                ?: return@bind null
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<View>(view, R.id.progress) as FrameLayout?
                ?: return@bind null
            // ratingBar must exist for binding to succeed, but it is not stored in the binding.
            missingId = R.id.ratingBar
            ViewBindings.findChildViewById<View>(view, R.id.ratingBar) as LinearLayout?
                ?: return@bind null
            missingId = R.id.restore
            val restore = ViewBindings.findChildViewById<View>(view, R.id.restore) as TextView?
                ?: return@bind null
            missingId = R.id.terms
            val terms = ViewBindings.findChildViewById<View>(view, R.id.terms) as TextView?
                ?: return@bind null
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                ?: return@bind null
            // The root view is cast to LinearLayout, so the layout's root must be one.
            PaywallBinding(
                view as LinearLayout, button, close, description, error, errorButton,
                faq, header, paywall, privacy, products, progress, restore, terms, title
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The content view is the same root the binding was built from, so the bound views are the
        // ones on screen.
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, IntArgCallback(18))

        // All listeners share one class and are told apart by the index passed with the activity.
        binding.close.setOnClickListener(PaywallClickListener(this, 0))
        binding.errorButton.setOnClickListener(PaywallClickListener(this, 1))
        binding.faq.setOnClickListener(PaywallClickListener(this, 2))
        binding.privacy.setOnClickListener(PaywallClickListener(this, 3))
        binding.terms.setOnClickListener(PaywallClickListener(this, 4))
        binding.restore.setOnClickListener(PaywallClickListener(this, 5))
        binding.button.setOnClickListener(PaywallClickListener(this, 6))

        val paywallIdExtra = intent.extras?.getString("com.synetra.payments.paywall_id")
        val onFlowResult = PaywallResultCallback(this, 2)
        // When the paywall_id extra is absent or null, the flow is requested as main-android.
        val flowPaywallId = paywallIdExtra ?: "main-android"
        val logger = Timber.Forest
        logger.d("getFlow: paywallId=$flowPaywallId")
        // The resolved id goes both to getFlow and into the adapter that wraps onFlowResult.
        Selnodex.getFlow(flowPaywallId, callback = CallbackAdapter(29, flowPaywallId, onFlowResult))

        val afterGetProfile = IntArgCallback(7)
        logger.d("getPurchaseInfo")
        Selnodex.getProfile(SelnodexResultCallback(afterGetProfile, 1))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Returns the localized period of the product's free trial phase, if any. */
        @JvmStatic
        fun freeTrialPeriod(product: SelnodexPaywallProduct): String? {
            // Only the first FREE_TRIAL phase counts. A product with no subscription details, or
            // with no such phase, gives null, which bindProduct treats as having no trial.
            return product.subscriptionDetails?.introductoryOfferPhases
                ?.firstOrNull {
                    it.paymentMode == SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL
                }
                ?.localizedSubscriptionPeriod
        }
    }

}

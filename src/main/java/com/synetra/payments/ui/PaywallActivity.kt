package com.synetra.payments.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProductDiscountPhase
import com.synetra.videomasterpro.R
import unnamed.SelnodexResultCallback
import unnamed.AppLogger
import unnamed.BarStyle
import unnamed.BaseActivity
import unnamed.CallbackAdapter
import unnamed.DarkModeCheck
import unnamed.EdgeToEdgeSupport
import unnamed.FlowConfigs
import unnamed.InsetsListener
import unnamed.InsetsSupport
import unnamed.IntArgCallback
import unnamed.PaywallBinding
import unnamed.PaywallClickListener
import unnamed.PaywallResultCallback
import unnamed.ProviderLambda
import unnamed.Toasts
import unnamed.ViewFinder

class PaywallActivity : BaseActivity() {

    private lateinit var binding: PaywallBinding

    private val launchIntent = Intent()
    private val paywallId: String by lazy(ProviderLambda(11, this))

    /**
     * Any failure to parse the link or start a viewer, such as no installed app handling it, shows
     * a toast instead of crashing.
     */
    fun openUrl(context: Context, url: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toasts.show(this, R.string.paywall_error_open_link)
        }
    }

    fun bindProduct(flow: SelnodexFlow, product: SelnodexPaywallProduct) {
        val period = product.subscriptionDetails?.localizedSubscriptionPeriod
        val trialPeriod = freeTrialPeriod(product)
        // No subscription period means a one-time purchase; otherwise a free trial takes
        // precedence over the plain subscription text.
        val ctaKey = if (period == null) {
            "ctaTextPurchase"
        } else if (trialPeriod != null) {
            "ctaTextTrial"
        } else {
            "ctaTextSubscription"
        }
        // A missing remote config or key leaves the button text null; a non-String value under the
        // key throws ClassCastException.
        binding.button.text =
            FlowConfigs.remoteConfig(flow, paywallId)?.dataMap?.get(ctaKey) as String?
        binding.description.setText(
            if (freeTrialPeriod(product) == null)
                R.string.paywall_bottom_text
            else
                R.string.paywall_bottom_text_trial
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeSupport.enable(
            this,
            BarStyle(0, 0, 2, DarkModeCheck(22)),
            BarStyle(0, 0, 2, DarkModeCheck(22)),
        )

        val view = layoutInflater.inflate(R.layout.activity_paywall, null, false)
        // Looks up every required view; missingId holds the id looked up last
        var missingId = R.id.button
        // The block returns null on the first absent view, and missingId then names that view in
        // the exception. For example, a layout without R.id.faq fails with a message naming faq.
        binding = run bind@{
            val button = ViewFinder.findChildViewById(R.id.button, view) as Button?
                ?: return@bind null
            missingId = R.id.close
            val close = ViewFinder.findChildViewById(R.id.close, view) as TextView?
                ?: return@bind null
            missingId = R.id.description
            val description = ViewFinder.findChildViewById(R.id.description, view) as TextView?
                ?: return@bind null
            missingId = R.id.error
            val error = ViewFinder.findChildViewById(R.id.error, view) as LinearLayout?
                ?: return@bind null
            missingId = R.id.error_button
            val errorButton = ViewFinder.findChildViewById(R.id.error_button, view) as Button?
                ?: return@bind null
            missingId = R.id.faq
            val faq = ViewFinder.findChildViewById(R.id.faq, view) as TextView?
                ?: return@bind null
            missingId = R.id.header
            val header = ViewFinder.findChildViewById(R.id.header, view) as TextView?
                ?: return@bind null
            missingId = R.id.paywall
            val paywall = ViewFinder.findChildViewById(R.id.paywall, view) as ConstraintLayout?
                ?: return@bind null
            missingId = R.id.privacy
            val privacy = ViewFinder.findChildViewById(R.id.privacy, view) as TextView?
                ?: return@bind null
            missingId = R.id.products
            val products = ViewFinder.findChildViewById(R.id.products, view) as RecyclerView?
                ?: return@bind null
            missingId = R.id.progress
            val progress = ViewFinder.findChildViewById(R.id.progress, view) as FrameLayout?
                ?: return@bind null
            missingId = R.id.ratingBar
            // ratingBar must be present in the layout even though the binding does not keep it.
            ViewFinder.findChildViewById(R.id.ratingBar, view) as LinearLayout?
                ?: return@bind null
            missingId = R.id.restore
            val restore = ViewFinder.findChildViewById(R.id.restore, view) as TextView?
                ?: return@bind null
            missingId = R.id.terms
            val terms = ViewFinder.findChildViewById(R.id.terms, view) as TextView?
                ?: return@bind null
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                ?: return@bind null
            PaywallBinding(
                view as LinearLayout, button, close, description, error, errorButton,
                faq, header, paywall, privacy, products, progress, restore, terms, title
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setContentView(binding.root)
        // Insets are handled on the root because the window is drawn edge to edge.
        InsetsSupport.setOnApplyWindowInsetsListener(binding.root, InsetsListener(18))

        // The second argument selects the action each view triggers; each view gets a distinct
        // value from 0 to 6.
        binding.close.setOnClickListener(PaywallClickListener(this, 0))
        binding.errorButton.setOnClickListener(PaywallClickListener(this, 1))
        binding.faq.setOnClickListener(PaywallClickListener(this, 2))
        binding.privacy.setOnClickListener(PaywallClickListener(this, 3))
        binding.terms.setOnClickListener(PaywallClickListener(this, 4))
        binding.restore.setOnClickListener(PaywallClickListener(this, 5))
        binding.button.setOnClickListener(PaywallClickListener(this, 6))

        val paywallIdExtra = intent.extras?.getString("com.synetra.payments.paywall_id")
        val onFlowResult = PaywallResultCallback(this, 2)
        // Without a paywall id extra, the id main-android is requested.
        val flowPaywallId = paywallIdExtra ?: "main-android"
        val logger = AppLogger.logger
        logger.log("getFlow: paywallId=$flowPaywallId")
        // The flow and profile requests are issued back to back without waiting on each other;
        // nothing here orders their callbacks.
        Selnodex.getFlow(flowPaywallId, callback = CallbackAdapter(29, flowPaywallId, onFlowResult))

        val afterGetProfile = IntArgCallback(7)
        logger.log("getPurchaseInfo")
        Selnodex.getProfile(SelnodexResultCallback(afterGetProfile, 1))
    }

    companion object {
        /** Returns the localized period of the product's free trial phase, if any. */
        @JvmStatic
        fun freeTrialPeriod(product: SelnodexPaywallProduct): String? {
            // Null when the product has no subscription details, no introductory phases or no
            // free-trial phase; only the first free-trial phase counts.
            return product.subscriptionDetails?.introductoryOfferPhases
                ?.firstOrNull {
                    it.paymentMode == SelnodexProductDiscountPhase.PaymentMode.FREE_TRIAL
                }
                ?.localizedSubscriptionPeriod
        }
    }

}

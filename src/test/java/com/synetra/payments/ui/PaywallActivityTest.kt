/*
 * Robolectric tests that open PaywallActivity through PaymentProcessor's intents on a phone-sized
 * screen. They check the header, the product rows, the links, the close and error buttons,
 * purchase and restore, and the proxy used for an invisible paywall. Each test runs the
 * preferences initializer first, then opens the screen with open(), which lets the product list
 * lay out before any row is read. Purchase and restore outcomes hang on the global
 * Selnodex.paidForTests flag: paid tests set it after the screen is open, and tearDown clears it
 * along with the Koin context so no test inherits another's state. Results are read from the
 * activity's shadow: the result code, the result intent, the started activities and the latest
 * toast.
 */
package com.synetra.payments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.selnodex.Selnodex
import com.synetra.payments.PaymentProcessor
import com.synetra.payments.PreferencesInitializer
import com.synetra.videomasterpro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// A phone-sized screen, so the product list gets room between the header and the button.
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class PaywallActivityTest {
    /**
     * A getter, so each use asks Robolectric for the current test's Application rather than
     * keeping one from an earlier test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** The extras the export gate, the side menu and the onboarding end page pass. */
    private val paywallArgs = bundleOf("com.synetra.payments.paywall_id" to "main-android-v2")

    /**
     * Runs before every test, so each test starts with the preference store set up as at app
     * start.
     */
    @Before
    fun preferences() {
        // What androidx.startup runs at app start (PreferencesInitializer sets the one store).
        PreferencesInitializer().create(context)
    }

    /**
     * Clears the paid flag that two tests set, so later tests see an unpaid user again. It also
     * stops Koin, so the global context does not carry into the next test's Application.
     */
    @After
    fun tearDown() {
        Selnodex.paidForTests = false
        stopKoin()
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible. The
     * default intent is the one callers get from getPaywallIntent with the main paywall id. The
     * 100 ms idle matters: without it the RecyclerView has bound no rows,
     * findViewHolderForAdapterPosition returns null and rowTitle's !! throws.
     */
    private fun open(intent: Intent = PaymentProcessor.getPaywallIntent(context, paywallArgs)): PaywallActivity {
        val activity = Robolectric.buildActivity(PaywallActivity::class.java, intent).setup().get()
        // Lets a frame pass, so the product list lays out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    /**
     * Only works once open() or another idle has laid the list out; the !! throws for a position
     * that is not bound.
     */
    private fun rowTitle(activity: PaywallActivity, position: Int): String {
        val row = activity.binding.products.findViewHolderForAdapterPosition(position)!!.itemView
        return row.findViewById<TextView>(R.id.title).text.toString()
    }

    /**
     * nextStartedActivity removes the start it returns from the shadow's queue, so calls in a row
     * read the starts in the order the clicks made them. Each start must be a VIEW intent, and its
     * data uri is returned as a string.
     */
    private fun viewedUrl(activity: Activity): String {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        return started.data.toString()
    }

    // Job: the export gate opens the paywall for request 1400; it shows the offer and closes back.
    @Test
    fun exportGateOpensPaywallThatShowsTheOfferAndCloses() {
        // A bare Activity plays the export gate, so the recorded request is exactly what
        // startPaywallForResult builds from the paywall extras.
        val gate = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentProcessor.startPaywallForResult(gate, paywallArgs)
        // The recorded start carries both the request code and the intent; that intent is then fed
        // to open(), so the paywall sees the same extras the gate sent.
        val request = shadowOf(gate).nextStartedActivityForResult
        assertEquals(1400, request.requestCode)
        assertEquals(PaywallActivity::class.java.name, request.intent.component!!.className)

        val paywall = open(request.intent)
        assertEquals("Unlock all features", paywall.binding.header.text.toString())
        assertEquals(2, paywall.binding.products.adapter!!.itemCount)

        // Closing without buying still counts as a paywall result for request 1400, with
        // RESULT_CANCELED, while premium stays off.
        paywall.binding.close.performClick()
        assertTrue(paywall.isFinishing)
        val result = shadowOf(paywall)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertTrue(PaymentProcessor.isPaywallResult(1400, result.resultCode, result.resultIntent))
        assertFalse(PaymentProcessor.isPremiumActive())
    }

    // Header and products

    @Test
    fun showsTheFlowHeaderAndItsProductsWithTheLastSelected() {
        val activity = open()
        val binding = activity.binding
        // Progress and error both gone means the flow had loaded before open() returned.
        assertEquals(View.GONE, binding.progress.visibility)
        assertEquals(View.GONE, binding.error.visibility)
        assertEquals("Unlock all features", binding.header.text.toString())
        // The stand-in's flow has no quote and a skip text: the skip button shows it.
        assertEquals("", binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.close.visibility)
        assertEquals("Skip", binding.close.text.toString())
        // The launch intent carries the can-skip extra as true, which matches the Skip label on
        // the close button.
        assertTrue(activity.launchIntent.getBooleanExtra("com.synetra.payments.can_skip_paywall", false))

        assertEquals("Weekly Premium", rowTitle(activity, 0))
        assertEquals("Yearly Premium", rowTitle(activity, 1))
        // The last product (yearly, with a free trial) starts selected.
        assertTrue(binding.products.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        // Because the selected yearly row has a trial, the button and the bottom text take their
        // trial variants; the next test shows the other pair.
        assertEquals("Start free trial", binding.button.text.toString())
        assertEquals(activity.getString(R.string.paywall_bottom_text_trial), binding.description.text.toString())
    }

    /**
     * Clicking row 0 moves the selection to the weekly product, which has no trial, so the button
     * becomes Subscribe and the bottom text switches to its non-trial string. The idle lets the
     * rows rebind before they are checked.
     */
    @Test
    fun pickingAProductWithoutTrialChangesTheButtonAndText() {
        val activity = open()
        activity.binding.products.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertTrue(activity.binding.products.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertEquals("Subscribe", activity.binding.button.text.toString())
        assertEquals(activity.getString(R.string.paywall_bottom_text), activity.binding.description.text.toString())
    }

    // Links

    @Test
    fun faqTermsAndPrivacyStartViewIntentsForTheirLinks() {
        // The three clicks are checked one by one because viewedUrl pops each start in turn.
        // Opening a link leaves the paywall running.
        val activity = open()
        activity.binding.faq.performClick()
        assertEquals("https://www.vendor.example/faq", viewedUrl(activity))
        activity.binding.terms.performClick()
        assertEquals("https://www.vendor.example/termsandprivacy#terms", viewedUrl(activity))
        activity.binding.privacy.performClick()
        assertEquals("https://www.vendor.example/termsandprivacy#privacy", viewedUrl(activity))
        assertFalse(activity.isFinishing)
    }

    // Close

    @Test
    fun closeReturnsCanceledWithTheLaunchIntent() {
        // Close hands the launch intent back as the result, so the caller sees the can-skip extra
        // it sent, together with RESULT_CANCELED.
        val activity = open()
        activity.binding.close.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("com.synetra.payments.can_skip_paywall", false))
    }

    @Test
    fun errorButtonAlsoReturnsCanceled() {
        // performClick runs the listener even though the error view is hidden after a good load,
        // so this checks only that the error button's handler cancels the way close does.
        val activity = open()
        activity.binding.errorButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    // Purchase and restore, unpaid

    @Test
    fun unpaidPurchaseLeavesTheUserOnThePaywallWithoutPremium() {
        // With paidForTests left false, the purchase does not go through. idle() runs what the
        // click posted, and the user stays on the paywall with no toast.
        val activity = open()
        activity.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertFalse(PaymentProcessor.isPremiumActive())
        // A canceled purchase shows no success message.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unpaidRestoreSaysNothingWasRestoredAndLeavesNoPremium() {
        // An unpaid restore reports the restore error, and the fragment tagged
        // LoadingDialogFragment is gone by the time the looper is idle.
        val activity = open()
        activity.binding.restore.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.paywall_restore_purchase_error), ShadowToast.getTextOfLatestToast())
        assertNull(activity.supportFragmentManager.findFragmentByTag("LoadingDialogFragment"))
        assertFalse(activity.isFinishing)
        assertFalse(PaymentProcessor.isPremiumActive())
    }

    // Purchase and restore, paid (set by the test)

    @Test
    fun paidPurchaseReturnsOkStoresPremiumAndTheExportGateLetsThrough() {
        val activity = open()
        // Set after open(), so the screen loads exactly as for an unpaid user and only the
        // purchase outcome differs.
        Selnodex.paidForTests = true
        activity.binding.button.performClick()

        // Checked without idling the looper: within the click, the paid purchase finishes the
        // activity, sets RESULT_OK, shows the success toast and stores premium.
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(activity.getString(R.string.paywall_success_message), ShadowToast.getTextOfLatestToast())
        assertTrue(PaymentProcessor.isPremiumActive())
        // The export gate's check on the paywall result.
        assertTrue(PaymentProcessor.isPaywallResult(1400, result.resultCode, result.resultIntent) &&
            PaymentProcessor.isPremiumActive())
    }

    @Test
    fun paidRestoreReturnsOkAndStoresPremium() {
        // Unlike purchase, restore needs the looper idled before the activity has finished with
        // RESULT_OK, shown the restore success toast and stored premium.
        val activity = open()
        Selnodex.paidForTests = true
        activity.binding.restore.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(activity.getString(R.string.paywall_restore_purchase_success), ShadowToast.getTextOfLatestToast())
        assertTrue(PaymentProcessor.isPremiumActive())
    }

    // Invisible paywall

    @Test
    fun invisiblePaywallReturnsAResultWithoutALayout() {
        // A copy of the paywall extras plus the invisible flag makes getPaywallIntent target
        // PaywallProxyActivity instead of PaywallActivity.
        val extras = Bundle(paywallArgs).apply { putBoolean("com.synetra.payments.paywall_invisible", true) }
        val intent = PaymentProcessor.getPaywallIntent(context, extras)
        assertEquals(PaywallProxyActivity::class.java.name, intent.component!!.className)

        // The proxy finishes during setup() with RESULT_CANCELED and a result intent that carries
        // the can-skip extra, and it never puts a layout in its content frame.
        val activity = Robolectric.buildActivity(PaywallProxyActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("com.synetra.payments.can_skip_paywall", false))
        assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
    }
}

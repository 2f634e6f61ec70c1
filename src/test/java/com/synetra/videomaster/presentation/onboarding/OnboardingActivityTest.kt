/*
 * Robolectric tests of the onboarding flow. A first start of VideoMasterActivity finishes and
 * starts OnboardingActivity, whose seven pager pages are checked for their texts. The end page's
 * button then either asks the paywall or, for a premium user, returns straight to the main screen.
 * Each test starts from the preferences the initializer creates and stops Koin at the end.
 * openEndPage moves the pager to the last page and returns its button. Paywall outcomes are fed
 * back to the onboarding activity with receiveResult, and the test then inspects what it starts
 * next.
 */
package com.synetra.videomaster.presentation.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.synetra.export.idle
import com.synetra.payments.PaymentProcessor
import com.synetra.payments.PreferencesInitializer
import com.synetra.payments.ui.PaywallActivity
import com.synetra.videomaster.presentation.VideoMasterActivity
import com.synetra.videomasterpro.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun appStart() {
        // What androidx.startup runs at app start (Robolectric creates providers only when asked).
        PreferencesInitializer().create(context)
    }

    @After
    fun tearDown() {
        // Koin's context is global to the process; stopping it keeps one test's container from
        // reaching the next test.
        stopKoin()
    }

    private fun openEndPage(activity: OnboardingActivity): Button {
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // Index 6 is the last of the seven pages (0..6); without smooth scrolling the pager lands
        // there at once, and idle() lets it create the page's fragment.
        pager.setCurrentItem(6, false)
        idle()
        // The tag follows ViewPager2's fragment adapter naming, "f" plus the item id, which here
        // is the position.
        return activity.supportFragmentManager.findFragmentByTag("f6")!!.requireView().findViewById(R.id.start)
    }

    @Test
    fun firstStartGoesThroughOnboardingToTheMainScreen() {
        val main = Robolectric.buildActivity(VideoMasterActivity::class.java).setup().get()
        // Opened without the completion extra and before any onboarding, the main activity
        // finishes itself and hands over to the onboarding.
        assertTrue(main.isFinishing)
        val toOnboarding = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)

        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup().visible().get()
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // One start page, the five step pages and the end page.
        assertEquals(7, pager.adapter!!.itemCount)
        val texts = listOf(R.string.onboarding_step_1_text, R.string.onboarding_step_2_text, R.string.onboarding_step_3_text,
            R.string.onboarding_step_4_text, R.string.onboarding_step_5_text)
        pager.setCurrentItem(0, false); idle()
        assertEquals(context.getString(R.string.onboarding_start_text),
            activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<TextView>(R.id.textView).text.toString())
        for ((i, text) in texts.withIndex()) {
            // Page 0 is the start page, so step i's text sits one page later; for example, the
            // first step text is on page 1, tagged "f1".
            pager.setCurrentItem(i + 1, false); idle()
            val view = activity.supportFragmentManager.findFragmentByTag("f${i + 1}")!!.requireView()
            assertEquals(context.getString(text), view.findViewById<TextView>(R.id.onboardingText).text.toString())
        }

        // Not premium: the end page's button asks the paywall first.
        openEndPage(activity).performClick()
        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaywallActivity::class.java.name, paywall.intent.component!!.className)
        // Cleared so that the check after the result sees only activities started because of that
        // result.
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        idle()
        // A cancelled paywall starts nothing, and the onboarding stays open.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Unpaid, the paywall's close button (the flow's skip text) ends the onboarding.
        openEndPage(activity).performClick()
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).clearNextStartedActivities()
        // The paywall is built from the intent the onboarding sent, so it gets the same extras the
        // flow passes to it.
        val shown = Robolectric.buildActivity(PaywallActivity::class.java, again.intent).setup().get()
        idle()
        assertEquals(View.VISIBLE, shown.binding.close.visibility)
        shown.binding.close.performClick()
        // The paywall's own result code and data, as set by its close button, are handed back to
        // the onboarding.
        shadowOf(activity).receiveResult(again.intent, shadowOf(shown).resultCode, shadowOf(shown).resultIntent)
        idle()
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(VideoMasterActivity::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra("onboarding_completed", false))
        // The main screen starts as a new task that clears the old one, so the onboarding is not
        // left behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, back.flags)

        // With the completion extra the main activity stays open.
        assertFalse(Robolectric.buildActivity(VideoMasterActivity::class.java, back).setup().get().isFinishing)
        // Without the extra it stays open too, so completion is kept beyond the intent.
        assertFalse(Robolectric.buildActivity(VideoMasterActivity::class.java).setup().get().isFinishing)
        // Skipping unlocks nothing: export stays behind premium.
        assertFalse(PaymentProcessor.isPremiumActive())
    }

    @Test
    fun premiumUserSkipsThePaywallOnTheEndPage() {
        // commit() writes synchronously, so the flag is stored before the activity reads it.
        context.getSharedPreferences("com.synetra.payments", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().visible().get()
        val button = openEndPage(activity)
        assertEquals(context.getString(R.string.onboarding_end_button_pro), button.text.toString())
        button.performClick()
        // A premium user goes straight to the main screen, with no paywall on the way.
        assertEquals(VideoMasterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

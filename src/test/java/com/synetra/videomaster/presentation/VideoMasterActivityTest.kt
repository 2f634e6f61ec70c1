/*
 * Robolectric tests of VideoMasterActivity, the main screen. They cover its start on the video
 * list, the drawer's subscription and contact rows, its other-apps list, a denied storage
 * permission, back handling with an open drawer, and the review prompt's rules. Every test marks
 * onboarding done and creates the preference store first, and launch() brings the activity fully
 * up and idles the looper. The review tests work on the fm_review_v1 preferences, which hold
 * ask_armed, requests and last_request_at. The last test swaps RequestTracker's shared requester,
 * by reflection, for one built around a fake ReviewManager, and restores it afterwards.
 */
package com.synetra.videomaster.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.synetra.export.idle
import com.synetra.export.touch
import com.synetra.payments.PreferencesInitializer
import com.synetra.payments.ui.PaywallActivity
import com.synetra.videomasterpro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.RequestTracker
import unnamed.ReviewRequester

@RunWith(RobolectricTestRunner::class)
class VideoMasterActivityTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun onboardingDone() {
        // What androidx.startup runs at app start (Robolectric creates providers only when asked).
        PreferencesInitializer().create(context)
        // commit() writes mainFirstRun before any launch, so the activity starts on the list
        // rather than on its first-run path.
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("mainFirstRun", false).commit()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * setup().visible() followed by an idle leaves the activity resumed, shown, and past any work
     * posted during startup.
     */
    private fun launch(): VideoMasterActivity {
        val activity = Robolectric.buildActivity(VideoMasterActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun drawer(activity: VideoMasterActivity) = activity.findViewById<DrawerLayout>(R.id.drawerLayout)

    @Test
    fun mainScreenShowsListDrawerAndSubscriptionRow() {
        val activity = launch()
        assertTrue(activity.supportActionBar != null)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.video_list_fragment, host.navController.currentDestination!!.id)

        // openDrawer animates, so the looper is idled before the menu rows are read. The row is
        // found by its text, and first throws if none matches.
        drawer(activity).openDrawer(Gravity.START)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<LinearLayout>(R.id.top_menu_items_container)
        menu.children.first { (it as TextView).text == "Get subscription" }.performClick()

        // The subscription row starts the paywall for result with the same request code, 1400, as
        // the export gate.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaywallActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1400, started.requestCode)

        // Contact: the feedback e-mail names the app's declared version.
        activity.findViewById<android.view.View>(R.id.side_menu_contact_us).performClick()
        // The contact row starts a chooser whose EXTRA_INTENT holds the mail intent, and the mail
        // body begins with the version line.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("App version: 1.0\n"))
    }

    /**
     * The phone qualifiers and native graphics give real view sizes, so the menu really is taller
     * than the drawer and has to be scrolled.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-420dpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun companionAppNotInstalledOpensItsStorePage() {
        val activity = launch()
        // Opened without animation, so the drawer is fully open after a single idle.
        drawer(activity).openDrawer(Gravity.START, false)
        idle()
        // On a phone the menu is taller than the drawer: a finger swipes it up to the last app and taps it.
        val apps = activity.findViewById<LinearLayout>(R.id.side_menu_other_apps_container)
        val last = apps.getChildAt(apps.childCount - 1)
        val menu = activity.findViewById<View>(R.id.navigationView)
        val x = menu.width / 2f
        val height = activity.window.decorView.height
        // The finger goes down at 80% of the window height, moves in six steps of 10% through 70%,
        // 60% and on up to 20%, then lifts at 20%, all at the drawer's horizontal center.
        activity.touch(Triple(MotionEvent.ACTION_DOWN, x, height * 0.8f), *(1..6).map { Triple(MotionEvent.ACTION_MOVE, x, height * (0.8f - it * 0.1f)) }.toTypedArray(), Triple(MotionEvent.ACTION_UP, x, height * 0.2f))
        val shown = Rect()
        // getGlobalVisibleRect returns true with a full-height rect only when the last row is
        // wholly on screen, so the tap that follows lands on it.
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.height)
        // A DOWN and an UP at the row's visible center make a real tap through the drawer's touch
        // handling, rather than a performClick.
        activity.touch(*listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).map { Triple(it, shown.exactCenterX(), shown.exactCenterY()) }.toTypedArray())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.data.toString().startsWith("market://details?id="))
    }

    @Test
    fun deniedStoragePermissionShowsToast() {
        val activity = launch()
        // Request code 1 with the video permission denied leads to the no-permission toast.
        activity.onRequestPermissionsResult(1, arrayOf("android.permission.READ_MEDIA_VIDEO"), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(context.getString(R.string.error_no_storage_permissions_granted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backClosesOpenDrawerBeforeLeaving() {
        val activity = launch()
        drawer(activity).openDrawer(Gravity.START, false)
        assertTrue(drawer(activity).isDrawerOpen(Gravity.START))
        // The first back only starts closing the drawer; the activity stays.
        activity.onBackPressedDispatcher.onBackPressed()
        // Robolectric draws no frames, so the drawer's slide is driven as a draw pass would.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            drawer(activity).computeScroll()
        }
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START))
        assertFalse(activity.isFinishing)

        // With the drawer closed, the next back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reviewPromptAsksOnlyWhenArmedUnderTwoRequestsAndAWeekApart() {
        val prefs = context.getSharedPreferences("fm_review_v1", Context.MODE_PRIVATE)
        // One week in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
        val week = 7L * 24 * 3600 * 1000
        // Clears the review preferences, writes the given state, launches a fresh activity and
        // returns the request count that start left behind.
        fun requestsAfterStart(armed: Boolean, requests: Int, lastAt: Long): Int {
            prefs.edit().clear().putBoolean("ask_armed", armed).putInt("requests", requests).putLong("last_request_at", lastAt).commit()
            launch()
            return prefs.getInt("requests", 0)
        }
        val now = System.currentTimeMillis()
        // Traced: not armed gives 0; armed with no request asks once, gives 1 and disarms; one
        // request over a week old asks again, giving 2; one request a second old stays at 1; two
        // requests stay at 2 even with the last one long ago.
        assertEquals(0, requestsAfterStart(armed = false, requests = 0, lastAt = 0))
        assertEquals(1, requestsAfterStart(armed = true, requests = 0, lastAt = 0))
        // The request that was made clears ask_armed.
        assertFalse(prefs.getBoolean("ask_armed", true))
        assertEquals(2, requestsAfterStart(armed = true, requests = 1, lastAt = now - week - 1000))
        assertEquals(1, requestsAfterStart(armed = true, requests = 1, lastAt = now - 1000))
        assertEquals(2, requestsAfterStart(armed = true, requests = 2, lastAt = 0))
    }

    @Test
    fun reviewFlowShowsWhenPlayAnswersAfterTheResume() {
        val prefs = context.getSharedPreferences("fm_review_v1", Context.MODE_PRIVATE)
        // FakeReviewManager's task is already complete, so its result gives a real ReviewInfo to
        // hand back later.
        val info = FakeReviewManager(context).requestReviewFlow().result
        // Left pending until the test completes it, so the activity has resumed before the review
        // answer arrives.
        val answer = TaskCompletionSource<ReviewInfo>()
        val launched = mutableListOf<ReviewInfo>()
        // A ReviewManager that returns the pending task and records each ReviewInfo it is asked to
        // launch.
        val play = object : ReviewManager {
            override fun requestReviewFlow() = answer.task
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
                launched += reviewInfo
                return Tasks.forResult(null)
            }
        }
        // sharedRequester is a static field opened by reflection and set with a null receiver. The
        // finally block puts null back so other tests do not get this fake.
        val shared = RequestTracker::class.java.getDeclaredField("sharedRequester").apply { isAccessible = true }
        shared.set(null, ReviewRequester(play))
        try {
            prefs.edit().clear().putBoolean("ask_armed", true).commit()
            launch()
            // Nothing launches while the answer is still pending.
            assertTrue(launched.isEmpty())
            answer.setResult(info)
            // Completing the task queues its listeners on the main looper. The idle lets the flow
            // launch with the same ReviewInfo and the request count reach 1.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(info), launched)
            assertEquals(1, prefs.getInt("requests", 0))
        } finally {
            shared.set(null, null)
        }
    }
}

/*
 * Launches VideoMasterActivity with onboarding marked done and media permissions granted, and
 * records every destination its NavController reaches. It checks that a tap on a listed video, the
 * import picker, and SEND or VIEW intents each reach the player destination with the right
 * videoUri. launch() attaches the listener right after create, so opened and below hold the full
 * history. Tests search opened rather than read its end, and read below at the same index to see
 * what sits under a destination.
 */
package com.synetra.videomaster.presentation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.synetra.export.waitUntil
import com.synetra.payments.PreferencesInitializer
import com.synetra.videolist.FakeMediaStore
import com.synetra.videolist.insertVideo
import com.synetra.videomasterpro.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Every way of opening a video on the main screen reaches the player with the video's uri. */
@RunWith(RobolectricTestRunner::class)
class OpeningVideosTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The destinations the main screen's graph went to, with their videoUri argument, and the
     * destination below each. The player goes back by itself once it finds the uri unreadable (the
     * test's uris have no provider), at a moment of its own, so the list is searched, not its end.
     */
    private val opened = mutableListOf<Pair<Int, String?>>()
    /**
     * Filled in step with opened, so below[i] is the destination under opened[i], or null when
     * nothing is below it.
     */
    private val below = mutableListOf<Int?>()

    /**
     * commit() writes mainFirstRun false to the PREFERENCE file before the activity starts, so the
     * main screen opens on the video list. The permissions let that list query the media store.
     */
    @Before
    fun onboardingDone() {
        PreferencesInitializer().create(context)
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("mainFirstRun", false).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * NavController calls a newly added listener at once with the current destination, so a
     * navigation already made in onCreate is still recorded. The remaining lifecycle steps and a
     * looper idle follow.
     */
    private fun launch(intent: Intent? = null): ActivityController<VideoMasterActivity> {
        val controller = Robolectric.buildActivity(VideoMasterActivity::class.java, intent)
        // Listening from the start, so a navigation made in onCreate is heard too.
        controller.create()
        navController(controller.get()).addOnDestinationChangedListener { nav, destination, arguments ->
            opened += destination.id to arguments?.getString("videoUri")
            below += nav.previousBackStackEntry?.destination?.id
        }
        controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun navController(activity: VideoMasterActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private val video = Uri.parse("content://com.synetra.test.docs/clip.mp4")

    @Test
    fun tapOnAListedVideoOpensThePlayerWithItsUri() {
        // The fake store is registered before launch so the list's first query finds the row.
        // insertVideo returns the media uri with row id 1, and that string is the one the player
        // must receive.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val listed = insertVideo("holiday.mp4", 1710504000L, 65_000L)
        val activity = launch().get()
        val list = activity.findViewById<RecyclerView>(R.id.videoRecyclerView)
        waitUntil(10_000) { list.childCount >= 1 }

        list.getChildAt(0).performClick()
        // Searched rather than read last, since the player may already have gone back.
        assertTrue((R.id.player_fragment to listed.toString()) in opened)
    }

    @Test
    fun importWithNoPickerAppShowsTheErrorAndAPickedVideoOpensThePlayer() {
        val controller = launch()
        val activity = controller.get()
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // no activity resolves, as on a device with no picker app, and the import shows its error
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.action_import)
        assertEquals(context.getString(R.string.error_open_file_picker), ShadowToast.getTextOfLatestToast())

        // Switched off again, the picker start is only recorded. receiveResult then answers
        // request 42 with RESULT_OK and the video uri as data.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        shadowOf(activity).clickMenuItem(R.id.action_import)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT to 42, picker.intent.action to picker.requestCode)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(video))
        assertTrue((R.id.player_fragment to video.toString()) in opened)
    }

    @Test
    fun sendAndViewIntentsOpenThePlayerWithTheirUriAndLoseIt() {
        val send = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, video)
        // The SEND intent carries the video in EXTRA_STREAM; once it is handled, the activity has
        // removed that extra from its own intent.
        val controller = launch(send)
        assertTrue((R.id.player_fragment to video.toString()) in opened)
        assertNull(controller.get().intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        val other = Uri.parse("content://com.synetra.test.docs/other.mp4")
        val view = Intent(Intent.ACTION_VIEW, other)
        // newIntent delivers the VIEW intent to the running activity, which clears the data of
        // that very intent object. The new player entry shows up in opened after the first one,
        // hence an index above zero.
        controller.newIntent(view)
        val second = opened.indexOf(R.id.player_fragment to other.toString())
        assertTrue(second > 0)
        assertNull(view.data)
        // The new player replaced the old one on the back stack.
        assertEquals(R.id.video_list_fragment, below[second])
    }

    @Test
    fun intentsWithNoVideoLeaveTheList() {
        // A SEND without a stream and a VIEW without data each launch a fresh activity. opened is
        // cleared first so each pass sees only its own history, which must be the list alone.
        for (intent in listOf(Intent(Intent.ACTION_SEND).setType("video/mp4"), Intent(Intent.ACTION_VIEW))) {
            opened.clear()
            val activity = launch(intent).get()
            assertEquals(listOf(R.id.video_list_fragment), opened.map { it.first })
            assertEquals(R.id.video_list_fragment, navController(activity).currentDestination!!.id)
        }
    }
}

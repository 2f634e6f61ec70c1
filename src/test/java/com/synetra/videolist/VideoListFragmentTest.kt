/*
 * Tests that VideoListFragment lists the device's videos newest first, with their date and
 * duration, and shows a video's name on a long press. FakeMediaStore, registered under
 * MediaStore.AUTHORITY, answers the fragment's queries, and insertVideo fills it;
 * OpeningVideosTest reuses both. The provider must be set up before insertVideo is called, and
 * permissions granted before the fragment loads, or the list has nothing to show.
 */
package com.synetra.videolist

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.synetra.export.waitUntil
import com.synetra.ui.dialog.MessageDialogFragment
import com.synetra.videomasterpro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Stands in for the media store: keeps inserted videos and answers queries newest first. */
class FakeMediaStore : ContentProvider() {
    /**
     * Kept in insertion order; query sorts a copy, so the stored order never changes.
     */
    private val rows = mutableListOf<ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The _ID is set before the row is added, so the first insert gets 1 and the second gets
        // 2, which matches the uri segment returned below.
        rows += ContentValues(values).apply { put(MediaStore.Video.Media._ID, rows.size + 1L) }
        return Uri.withAppendedPath(uri, rows.size.toString())
    }
    /**
     * Ignores selection, arguments and sortOrder. Every row comes back, newest DATE_ADDED first,
     * with only the projected columns; a column a row never got comes out null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(projection).apply {
            rows.sortedByDescending { it.getAsLong(MediaStore.Video.Media.DATE_ADDED) }
                .forEach { row -> addRow(projection!!.map { row.get(it) }) }
        }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Adds a video to FakeMediaStore and returns its uri. */
internal fun insertVideo(name: String, dateAddedSeconds: Long, durationMs: Long): Uri =
    RuntimeEnvironment.getApplication().contentResolver.insert(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, name)
            put(MediaStore.Video.Media.DATE_ADDED, dateAddedSeconds)
            put(MediaStore.Video.Media.DURATION, durationMs)
        }
    )!!

@RunWith(RobolectricTestRunner::class)
class VideoListFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsTheMediaStoreVideosWithDateDurationAndName() {
        val app = RuntimeEnvironment.getApplication()
        // Grants both media read permissions before the fragment is created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        insertVideo("holiday.mp4", 1710504000L, 65_000L) // 2024-03-15 12:00 UTC
        insertVideo("concert.mp4", 1718452800L, 3_725_000L) // 2024-06-15 12:00 UTC

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = VideoListFragment().apply { arguments = bundleOf("player_destination_id" to 1) }
        // commitNow runs the transaction at once, so requireView below finds the fragment's view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The list loads on the IO dispatcher and is posted back to the main thread.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.videoRecyclerView)
        // The load finishes on another thread, so waitUntil polls until both rows are attached.
        waitUntil(10_000) { list.childCount >= 2 }

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows come with the newer DATE_ADDED first. Durations show minutes and seconds with no
        // hour part: 3_725_000 ms is 3725 s, or 62 min 5 s, which gives 62:05; 65_000 ms is 65 s,
        // which gives 01:05.
        assertEquals(
            listOf("2024-06-15" to "62:05", "2024-03-15" to "01:05"),
            rows.map { it.findViewById<TextView>(R.id.videoDate).text.toString() to it.findViewById<TextView>(R.id.videoDuration).text.toString() }
        )

        // A long press on a row shows the video's name.
        rows[0].performLongClick()
        // The long press adds the dialog fragment through a transaction that runs on the main
        // looper, so the looper is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (fragment.childFragmentManager.findFragmentByTag(MessageDialogFragment.TAG) as MessageDialogFragment).requireDialog()
        assertEquals("concert.mp4", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}

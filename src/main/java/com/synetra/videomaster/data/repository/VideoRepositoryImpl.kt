/*
 * Builds the list of device videos from the media store. getCursor queries id, date added,
 * duration and name, newest first. requestVideoList turns each row into a VideoFile with a content
 * URI, a formatted day and a duration. When the duration column is missing, the duration is read
 * from the file's own metadata instead.
 */
package com.synetra.videomaster.data.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import com.synetra.videomaster.domain.model.VideoFile
import com.synetra.videomaster.domain.repository.VideoRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VideoRepositoryImpl(private val context: Context) : VideoRepository{

    override fun requestVideoList(): List<VideoFile> {
        val videoList = mutableListOf<VideoFile>()

        // use closes the cursor even if a row throws, and a null cursor yields an empty list.
        getCursor()?.use { cursor ->
            while (cursor.moveToNext()) {
                // The id column must exist, or IllegalArgumentException is thrown; the other
                // lookups give -1 when the column is absent.
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val dateAddedColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                val nameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)

                val contentUri: Uri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(idColumn)
                )

                val formatDate: String = getFormatDate(cursor, dateAddedColumn)
                val duration: Long? = if (durationColumn != -1) {
                    cursor.getLong(durationColumn)
                } else {
                    getDuration(contentUri)
                }
                val name = cursor.getString(nameColumn)

                videoList.add(
                    VideoFile(
                        videoUri = contentUri,
                        date = formatDate,
                        duration = duration,
                        displayName = name
                    )
                )
            }
        }

        return videoList
    }

    private fun getCursor(): Cursor?{
        return context.contentResolver?.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            sortOrder
        )
    }

    // Fallback when the media store has no duration column
    private fun getDuration(contentUri: Uri): Long? {
        val metaRetriever = MediaMetadataRetriever()
        try {
            metaRetriever.setDataSource(context, contentUri)
            // The metadata duration is milliseconds as text, and a missing value stays null.
            return metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        } finally {
            // Released in finally so the retriever is freed even when setDataSource throws.
            metaRetriever.release()
        }
    }

    private fun getFormatDate(cursor: Cursor, dateAddedColumn: Int): String {
        // The date is formatted to a day only, in the device's default locale and time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance(Locale.getDefault())
        // DATE_ADDED is in seconds, so it is scaled to milliseconds; a value of 60 becomes 60000.
        calendar.timeInMillis = 1000L * cursor.getLong(dateAddedColumn)
        return formatter.format(calendar.time)
    }


}

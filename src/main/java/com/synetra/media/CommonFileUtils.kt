/*
 * Copies media from content URIs into app files and reads media metadata. copyFile checks that the
 * target name stays inside the directory, opens the URI and passes the stream to
 * copyInputStreamToFile, whose counting source feeds a ProgressListener that copyFile turns into
 * percentages. getFileInfo builds a FileInfo from the provider's cursor, then fills gaps from
 * MediaMetadataRetriever and MediaExtractor. The remaining helpers pick free output names, map
 * MIME types to extensions and read a file into bytes.
 */
package com.synetra.media

import android.content.Context
import android.database.DatabaseUtils
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths

import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import okio.sink
import okio.source

import timber.log.Timber

/**
 * Does nothing when the receiver is null. The listener is called once for each read that writeAll
 * makes on the wrapped source, and the last call comes with done true when that read reports end
 * of input.
 */
fun InputStream?.copyInputStreamToFile(file: File, progressListener: ProgressListener) {
    this?.source()?.use { input ->

       val countingSource= object: ForwardingSource(input) {
           var totalBytesRead: Long = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                val bytesRead = super.read(sink, byteCount)
                // The -1 end marker must not be added, so the total stays a byte count; e.g. reads
                // of 8192, 8192, 100 and then -1 report 8192, 16384, 16484 and 16484 with done
                // true.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                progressListener.update(
                    totalBytesRead,
                    bytesRead == -1L)

                return bytesRead
            }
        }
        //read from the countingSource but write to file.
        file.sink().buffer().use { sink ->
            sink.writeAll(countingSource)
        }

    }
}

/**
 * Returns the copied file, or null when the URI gives no stream or any step throws; the exception
 * is logged.
 */
fun copyFile(context: Context, fileInfo: FileInfo, directory: File = context.cacheDir, onProgressUpdate: (Int) -> Unit): File? {
    val progressListener = object : ProgressListener {
        override fun update(bytesRead: Long, done: Boolean) {
            // Percent of fileInfo.size read so far, e.g. 50 of 200 bytes gives 25; with a size of
            // 0 it reports 0 until the final call, which always reports 100.
            val progress = if (!done) (if (fileInfo.size > 0) (bytesRead.toFloat() / fileInfo.size * 100).toInt() else 0)
            else 100
            onProgressUpdate(progress)
        }
    };
    return try {
        val file = File(directory, fileInfo.name)
        // The trailing separator keeps a sibling such as cache2 from passing the prefix test
        // against cache/. A name like ../x resolves outside the directory and throws, and the
        // catch below turns that into null.
        val basePath = directory.canonicalPath.trimEnd(File.separatorChar) + File.separator
        if (!file.canonicalPath.startsWith(basePath)) {
            throw IOException("File name resolves outside of the target directory: ${fileInfo.name}")
        }
        context.contentResolver.openInputStream(Uri.parse(fileInfo.uri))
            ?.use {
                // The elvis fires only when openInputStream returns null, because the use block
                // itself yields Unit.
                it.copyInputStreamToFile(file, progressListener)
            } ?: return null
        file
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * Returns null when the query gives no cursor or any step throws. Each field comes from the cursor
 * first, then from other sources, then from a fixed default.
 */
fun getFileInfo(context: Context, uri: Uri): FileInfo? {
    Timber.d("Get file info: $uri")
    return context.contentResolver.query(uri, null, null, null, null)
        ?.use { cursor ->
            try {
                Timber.d(DatabaseUtils.dumpCursorToString(cursor))

                val displayNameIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                //Return -1 if the column is not found in the Cursor.
                val durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                val mimeIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_MIME_TYPE)
                val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                cursor.moveToFirst()
                var name: String? = cursor.getString(displayNameIndex)
                val size: Long = cursor.getLong(sizeIndex)
                var duration = if (durationIndex != -1) cursor.getLong(durationIndex) else 0
                // If name is empty, take it from the data path.
                if (name.isNullOrEmpty() && dataIndex != -1) {
                    val path = cursor.getString(dataIndex)
                    if (!path.isNullOrEmpty()) {
                        name = path.substringAfterLast("/")
                    }
                }
                val mimeType: String? = if(mimeIndex != -1) cursor.getString(mimeIndex) else null
                // The MIME type is looked up in this order: the cursor column, the resolver's
                // type, the retriever's metadata below, and finally video/mp4.
                var videoMimeType: String? = mimeType ?: context.contentResolver.getType(uri)

                // For clip.mov this gives mov, but a name with no dot is returned whole by
                // substringAfterLast. Only a null name falls back to the MIME mapping.
                val extension = name?.substringAfterLast(".")
                    ?: getFileExtension(context, uri, videoMimeType)

                val retriever = MediaMetadataRetriever()
                try {
                try {
                    // A failed setDataSource is only logged, so the metadata reads below still
                    // run.
                    retriever.setDataSource(context, uri)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                if (videoMimeType == null) videoMimeType =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                // A cursor duration of 0, or a missing duration column, is replaced by the
                // retriever's value.
                if (duration == 0L) duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                        ?: 0L

                // The retriever's sample rate key is read only on API 31 and later; below that the
                // MediaExtractor fallback always runs.
                var sampleRate: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE)?.toInt() ?: 0
                } else 0


                // Unlike the other numeric fields, a missing bitrate becomes -1 rather than 0.
                val bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: -1;

                // Fall back to the sample rate of the first track.
                if(sampleRate == 0){
                    val extractor = MediaExtractor()
                    try {
                        // Only track 0 is inspected. If it has no sample rate key the result stays
                        // 0, while an IOException sets the default instead.
                        extractor.setDataSource(context, uri, emptyMap())
                        val format = extractor.getTrackFormat(0)
                        sampleRate = if(format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) format.getInteger(MediaFormat.KEY_SAMPLE_RATE) else 0
                    } catch (e: IOException) {
                        Timber.e(e)
                        sampleRate = 48_000 //Default to 48kHz sample rate.
                    } finally {
                        extractor.release()
                    }
                }

                val rotation =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                        ?.toInt() ?: 0

                var width =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
                var height =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
                // swap width and height when rotated by 90 or 270
                if (rotation == 90 || rotation == 270) {
                    // E.g. 1920x1080 with rotation 90 becomes width 1080 and height 1920, so the
                    // values describe the displayed frame.
                    width = height.also { height = width }
                }


                FileInfo(
                    uri.toString(),
                    if (!name.isNullOrEmpty()) name else "video_${System.currentTimeMillis()}.mp4",
                    if (extension.isNullOrEmpty()) "mp4" else extension,
                    if (!videoMimeType.isNullOrEmpty()) videoMimeType else "video/mp4",
                    size,
                    duration,
                    sampleRate,
                    bitrate,
                    rotation,
                    height,
                    width
                )
                } finally {
                    // Runs whether or not FileInfo is built, so the retriever is freed on both
                    // paths.
                    retriever.release()
                }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
}

fun getFileExtension(context: Context, uri: Uri): String? {
    return getFileExtension(context, uri, null)
}

/**
 * A given mimeType skips the resolver lookup; e.g. video/mp4 maps to mp4.
 */
fun getFileExtension(context: Context, uri: Uri, mimeType: String?): String? {
    val type = mimeType ?: context.contentResolver.getType(uri)
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
}

/**
 * Tries name plus suffix first, then adds _1, _2 and so on until no file exists, e.g.
 * clip_out.mp4, then clip_out_1.mp4. Nothing is created, so the name is only known to be free at
 * the moment of the check.
 */
fun getOutputFile(parent: File, fileName: String, suffix: String, extension: String): File {
    var file = File(parent, "$fileName$suffix.$extension")
    //Avoid the possible name duplication.
    var count = 1
    while(file.exists()){
        file = File(parent, "${fileName}${suffix}_${count}.${extension}")
        count++;
    }
    return file
}

/**
 * Returns null on any exception. Below API 26 it sizes a buffer from file.length() and fills it
 * with a single read call.
 */
fun getFileAsByteArray(path:String):ByteArray?{
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.readAllBytes(Paths.get(path))
        } else {
            var file = File(path);
            var size = file.length().toInt()
            var buf = ByteArray(size)
            val stream = BufferedInputStream(FileInputStream(file))
            stream.read(buf, 0, size)
            stream.close()
            buf;
        }
    }catch (e: Exception){
        null
    }
}

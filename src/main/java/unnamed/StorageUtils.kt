package unnamed

import android.os.StatFs
import java.io.File
import timber.log.Timber

object StorageUtils {
    /** True when the file system of directory has at least bytes available. */
    @JvmStatic
    fun hasFreeSpace(directory: File, bytes: Long): Boolean = StatFs(directory.path).availableBytes >= bytes

    /** Logs a step that lacks space, with the space left in its directory. */
    @JvmStatic
    fun reportLowSpace(message: String, directory: File, error: Throwable?) {
        Timber.w(error, "$message: ${StatFs(directory.path).availableBytes} bytes available in $directory")
    }
}

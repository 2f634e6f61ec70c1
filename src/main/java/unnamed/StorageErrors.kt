@file:JvmName("StorageErrors")

package unnamed

import android.system.ErrnoException
import android.system.OsConstants
import com.synetra.common.storage.OutOfStorageException
import java.io.File
import timber.log.Timber

/** True when this error, or one of its causes, says that the storage is full. */
val Throwable.isNoSpaceLeft: Boolean
    get() = generateSequence(this) { it.cause }.any {
        it is OutOfStorageException || (it is ErrnoException && it.errno == OsConstants.ENOSPC) ||
            it.message?.contains("ENOSPC") == true || it.message?.contains("No space left") == true
    }

/** Logs a step that failed for lack of space, with the space left in its directory. */
fun logFailure(step: String, directory: File, error: Throwable) {
    Timber.e(error, "$step failed: ${directory.usableSpace} bytes free in $directory")
}

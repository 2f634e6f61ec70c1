package unnamed

import android.os.Bundle
import com.synetra.export.ui.PostExportOptionsDialogFragment

/** Receives a fragment result (request key and bundle); kind selects the handling. */
class ResultCallback(private val listener: Function1<Any?, Any?>, private val kind: Int) : Function2<String, Bundle, Any?> {
    override fun invoke(requestKey: String, result: Bundle): Any? {
        // 0: the post-export options result goes to the listener as a FileOption, or null.
        return PostExportOptionsDialogFragment.Companion.onResultReceived(listener, requestKey, result)
    }
}

package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** A FragmentResultListener that hands the request key and the result to a function; kind picks the use. */
class ResultListenerAdapter(private val kind: Int, private val callback: Function2<String, Bundle, Any?>) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // 24: the post-export options result.
        callback.invoke(requestKey, result)
    }
}

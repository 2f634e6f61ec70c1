package unnamed

import android.view.View
import com.synetra.export.ui.FileOption
import com.synetra.export.ui.PostExportOptionsDialogFragment

/** Click listener bound to a target and an item; kind selects the action. */
class IndexedClickListener(private val kind: Int, private val target: Any, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // 1: a row of the post-export dialog reports its option.
        PostExportOptionsDialogFragment.dispatchOptionClick(target as PostExportOptionsDialogFragment, item as FileOption, view)
    }
}

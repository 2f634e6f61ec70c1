package unnamed

import android.view.View
import com.synetra.export.ui.AdvancedExportDialog
import com.synetra.export.ui.PostExportOptionsDialogFragment
import com.synetra.videomaster.presentation.player.PlayerFragment

/** Click listener; kind selects the action on its target. */
class ClickListener2(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // 0: the advanced export dialog's cancel button closes it.
            0 -> AdvancedExportDialog.onCancelClick(target as AdvancedExportDialog, view)
            // 8: the post-export dialog's close button reports no choice and closes it.
            8 -> PostExportOptionsDialogFragment.dispatchCloseClick(target as PostExportOptionsDialogFragment, view)
            else -> {
                // 7: a tap on the player plays or pauses the video and its sound.
                val controller = (target as PlayerFragment).playbackController
                if (controller.isPlaying) controller.pause() else controller.play()
            }
        }
    }
}

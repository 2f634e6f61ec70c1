package unnamed

import android.view.View
import com.synetra.videomaster.presentation.player.PlayerFragment

/** Click listener; kind selects the action on its target. */
class ClickListener2(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // 7: a tap on the player plays or pauses the video and its sound.
        val controller = (target as PlayerFragment).playbackController
        if (controller.isPlaying) controller.pause() else controller.play()
    }
}

package unnamed

import com.synetra.videomaster.presentation.player.PlayerFragment
import com.synetra.videomaster.presentation.views.audiowave.OnProgressListener

/** The waveform's listener: where a drag on it ends, the video and its sound go. */
class ProgressListener(private val fragment: PlayerFragment) : OnProgressListener {
    override fun onProgressChanged(progress: Float, byUser: Boolean) {
    }

    override fun onStartTracking(progress: Float) {
    }

    override fun onStopTracking(progress: Float) {
        // Progress is a percentage of the duration: 25 on a 200000 ms video seeks to 50000.
        val controller = fragment.playbackController
        controller.seekTo((progress * controller.duration / 100).toLong())
    }
}

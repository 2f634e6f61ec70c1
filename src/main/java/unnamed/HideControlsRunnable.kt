package unnamed

import com.synetra.videomaster.presentation.player.PlayerFragment

/** Runs a posted action for its target; kind selects which. */
class HideControlsRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        // 12: a press held on an equalizer page switches the effects off until it is released.
        val fragment = target as PlayerFragment
        fragment.isSeeking = true
        (fragment.`analysisController$delegate`.value as AnalysisState).volume.engine.onFxOff()
    }
}

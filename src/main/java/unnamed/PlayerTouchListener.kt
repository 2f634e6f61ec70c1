package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.synetra.videomaster.presentation.player.PlayerFragment
import com.synetra.videomasterpro.R

/** Touch listener; kind selects what it does on its target. */
class PlayerTouchListener(private val kind: Int, private val target: Any) : View.OnTouchListener {
    // 1: the player's compare area and pages
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val fragment = target as PlayerFragment
        val binding = fragment.binding
        val engine = (fragment.`analysisController$delegate`.value as AnalysisState).volume.engine
        if (view.id == R.id.touchArea) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // While pressed, the untouched sound plays: effects off and the slider at gain
                // 1.0, which sits at the middle (progress 50) for any maxGain.
                // The user's level is kept to be restored on release.
                fragment.selectedIndex = binding.levelSeekBar.progress
                engine.onFxOff()
                binding.levelSeekBar.progress = 50
                binding.levelSeekBar.isEnabled = false
            } else if (event.action == MotionEvent.ACTION_UP) {
                // Restoring the progress fires the slider's listener, which sets the user's gain again.
                engine.onFxSelect()
                binding.levelSeekBar.isEnabled = true
                binding.levelSeekBar.progress = fragment.selectedIndex
            }
        } else if (view.id == R.id.viewPager && binding.viewPager.currentItem != 0) {
            // On the pages after the first, a press held for 350 ms switches the effects off.
            if (event.action == MotionEvent.ACTION_DOWN) {
                fragment.mainHandler.postDelayed(fragment.hideControlsRunnable, 350)
            } else if (event.action == MotionEvent.ACTION_UP) {
                fragment.mainHandler.removeCallbacks(fragment.hideControlsRunnable)
                if (fragment.isSeeking) engine.onFxSelect()
                fragment.isSeeking = false
            }
        }
        // Not consumed, so the pager still swipes.
        return false
    }
}

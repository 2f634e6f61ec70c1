/*
 * A seek bar listener whose id chooses what a progress change does. Id 0 passes the new progress
 * to a callback. Any other id treats the target as a PlayerFragment and turns the bar position
 * into a gain, which it stores in the analysis state and applies to the audio renderer.
 */
package unnamed;

import android.widget.SeekBar;

import com.synetra.videomaster.presentation.player.PlayerFragment;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int id;
    public final Object target;

    public SeekBarChangeListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.id;

        switch (i2) {
            case 0: {
                Function1 listener = (Function1) this.target;
                listener.invoke(Integer.valueOf(i));
                break;
            }
            default: {
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                AnalysisState state = (AnalysisState) playerFragment.analysisController$delegate.getValue();
                // Scales progress by 0.01, so a position of 100 becomes 1.0.
                float progress = (float) (seekBar.getProgress() * 0.01);
                float f = (float) playerFragment.seekFraction;
                // Lower half of the bar maps to 0..1, upper half boosts above unity.
                if (progress < 0.5) {
                    f = progress * 2.0f;
                } else {
                    // With seekFraction 3, progress 0.75 gives (0.25)*2*3+1 = 2.5, and progress
                    // 0.25 gives 0.5 on the lower branch; progress 0.5 gives exactly 1.0.
                    f = (progress - 0.5f) * 2.0f * f + 1.0f;
                }
                MutableStateFlow stateHolder2 = state.analysisState;
                Object current;
                // Retries the compare-and-set until it succeeds, so a concurrent write to the
                // state is not lost when the copy carrying f replaces it.
                while (!stateHolder2.compareAndSet(current = stateHolder2.getValue(), GainState.copy((GainState) current, null, f, 1))) {
                }
                AudioRendererImpl volumeHolder = state.volume;
                // The gain is both stored on the renderer and pushed to its engine, so the two
                // hold the same value.
                volumeHolder.gain = f;
                volumeHolder.engine.onChangeVolumeGain(f);
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Neither touch start nor touch stop does anything, whatever the id.
        int i = this.id;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.id;
    }
}

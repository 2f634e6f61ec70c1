package unnamed;

import com.google.android.material.slider.Slider;
import com.synetra.export.ui.AudioExportFragment;

/**
 * Change listener of the advanced audio page's sliders; kind 0 serves the fade-in slider and 1
 * the fade-out slider, each updating its value label.
 */
public final class FadeSliderListener implements Slider.OnChangeListener {
    public final AudioExportFragment fragment;
    public final int kind;

    public FadeSliderListener(AudioExportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        if (this.kind == 0) {
            AudioExportFragment.onFadeInSliderChange(this.fragment, slider, value, fromUser);
        } else {
            AudioExportFragment.onFadeOutSliderChange(this.fragment, slider, value, fromUser);
        }
    }
}

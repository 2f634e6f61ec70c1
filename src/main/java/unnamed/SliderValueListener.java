package unnamed;

import com.google.android.material.slider.Slider;
import com.synetra.export.ui.VideoExportFragment;

/**
 * Change listener of the advanced video page's sliders; kind 0 serves the fade-in slider and 1
 * the fade-out slider, each updating its value label.
 */
public final class SliderValueListener implements Slider.OnChangeListener {
    public final VideoExportFragment fragment;
    public final int kind;

    public SliderValueListener(VideoExportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        if (this.kind == 0) {
            VideoExportFragment.dispatchFadeInChange(this.fragment, slider, value, fromUser);
        } else {
            VideoExportFragment.dispatchFadeOutChange(this.fragment, slider, value, fromUser);
        }
    }
}

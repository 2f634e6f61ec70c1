package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.synetra.equalizer.EqualizerLayout;
import com.synetra.equalizer.Slider;

/**
 * Once the equalizer is laid out, gives every band's slider the height of its column as its
 * length: the sliders stand turned upright in their columns. Runs once, then removes itself.
 */
public final class SliderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Slider slider;
    public final EqualizerLayout layout;

    public SliderLayoutListener(Slider slider, EqualizerLayout layout) {
        this.slider = slider;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        this.slider.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int length = ((View) this.slider.getParent()).getHeight();
        for (EqualizerBand band : this.layout.bands) {
            ViewGroup.LayoutParams params = band.slider.getLayoutParams();
            if (params.width != length) {
                params.width = length;
                band.slider.setLayoutParams(params);
            }
        }
    }
}

package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.synetra.equalizer.Slider;

/**
 * The views of one band of the six-band equalizer and its four properties. maxFrequency is the top
 * of the band's frequency range in Hz, the max of the drawer's frequency bar.
 */
public final class EqualizerBand {
    public final Slider slider;
    public final TextView levelText;
    public final TextView frequencyText;
    public final ImageView bypassImage;
    public final TextView qText;
    public final int maxFrequency;
    public final EqualizerProperty bypass;
    public final EqualizerProperty level;
    public final EqualizerProperty frequency;
    public final EqualizerProperty qFactor;

    public EqualizerBand(Slider slider, TextView levelText, TextView frequencyText, ImageView bypassImage, TextView qText, int maxFrequency, EqualizerProperty bypass, EqualizerProperty level, EqualizerProperty frequency, EqualizerProperty qFactor) {
        this.slider = slider;
        this.levelText = levelText;
        this.frequencyText = frequencyText;
        this.bypassImage = bypassImage;
        this.qText = qText;
        this.maxFrequency = maxFrequency;
        this.bypass = bypass;
        this.level = level;
        this.frequency = frequency;
        this.qFactor = qFactor;
    }
}

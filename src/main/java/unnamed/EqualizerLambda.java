package unnamed;

import com.synetra.equalizer.EqualizerSettings;

import kotlin.jvm.functions.Function1;

/**
 * Reads one band property from an EqualizerSettings; the kind selects it. A band is bypassed
 * while it is not on.
 */
public final class EqualizerLambda implements Function1 {
    public final int kind;

    public EqualizerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        EqualizerSettings settings = (EqualizerSettings) obj;
        switch (this.kind) {
            case 0:
                return settings.getBand6Q();
            case 1:
                return settings.getBand1Freq();
            case 2:
                return settings.getBand1Q();
            case 3:
                return !settings.getBand2On();
            case 4:
                return settings.getBand2Q();
            case 5:
                return !settings.getBand3On();
            default:
                return settings.getBand3Level();
        }
    }
}

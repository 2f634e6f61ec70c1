/*
 * Reads one equalizer band property and returns it boxed, as a one-argument Kotlin function over
 * the EqualizerSettings it is given.
 */
package unnamed;

import com.synetra.equalizer.EqualizerSettings;

import kotlin.jvm.functions.Function1;

/**
 * Reads one band property from an EqualizerSettings; the kind selects it. A band is bypassed
 * while it is not on.
 */
public final class IndexedLambda implements Function1 {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    /**
     * These kind numbers do not match IndexedFunction's: kind 14 reads band 3's frequency here but
     * sets band 4's there, so a getter and its setter need separate kinds.
     */
    @Override
    public final Object invoke(Object obj) {
        EqualizerSettings settings = (EqualizerSettings) obj;
        switch (this.kind) {
            case 13:
                // A null settings object fails on this first getter call with
                // NullPointerException.
                return !settings.getBand1On();
            case 14:
                return settings.getBand3Freq();
            case 15:
                return settings.getBand3Q();
            case 16:
                return !settings.getBand4On();
            case 17:
                return settings.getBand4Level();
            case 18:
                return settings.getBand2Level();
            case 19:
                return settings.getBand4Freq();
            case 20:
                return settings.getBand1Level();
            case 21:
                return settings.getBand4Q();
            case 22:
                return !settings.getBand5On();
            case 23:
                return settings.getBand5Level();
            case 24:
                return settings.getBand5Freq();
            case 25:
                return settings.getBand5Q();
            case 26:
                return !settings.getBand6On();
            case 27:
                return settings.getBand6Level();
            case 28:
                return settings.getBand6Freq();
            // Kinds below 13 or above 28 all fall here and read band 2's frequency.
            default:
                return settings.getBand2Freq();
        }
    }
}

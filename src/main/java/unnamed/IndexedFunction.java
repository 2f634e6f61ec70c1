/*
 * Sets one property of one equalizer band from an untyped value, as a two-argument Kotlin function
 * that takes the settings object and the new value and returns Unit. The kind fixes the band and
 * property at construction; invoke casts the first argument to EqualizerSettings and the value to
 * Number for level, frequency and Q, or to Boolean for the on state.
 */
package unnamed;

import com.synetra.equalizer.EqualizerSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes one band property into an EqualizerSettings; the kind selects it. Bypassing a band
 * switches it off.
 */
public final class IndexedFunction implements Function2 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    /**
     * The kinds are not grouped by band: band 1, for example, uses 21 for level, 26 for frequency,
     * 27 for Q and 9 for its switch.
     */
    @Override
    public final Object invoke(Object obj, Object value) {
        EqualizerSettings settings = (EqualizerSettings) obj;
        switch (this.kind) {
            case 8:
                // Number.floatValue accepts any numeric box, so an Integer 3 is stored as 3.0f.
                settings.setBand3Level(((Number) value).floatValue());
                break;
            case 9:
                // The value is a bypass flag, so it is inverted: kind 9 with true switches band 1
                // off. A null value fails on unboxing.
                settings.setBand1On(!((Boolean) value));
                break;
            case 10:
                settings.setBand3Freq(((Number) value).floatValue());
                break;
            case 11:
                settings.setBand3Q(((Number) value).floatValue());
                break;
            case 12:
                settings.setBand4On(!((Boolean) value));
                break;
            case 13:
                settings.setBand4Level(((Number) value).floatValue());
                break;
            case 14:
                settings.setBand4Freq(((Number) value).floatValue());
                break;
            case 15:
                settings.setBand4Q(((Number) value).floatValue());
                break;
            case 16:
                settings.setBand5On(!((Boolean) value));
                break;
            case 17:
                settings.setBand5Level(((Number) value).floatValue());
                break;
            case 18:
                settings.setBand2Level(((Number) value).floatValue());
                break;
            case 19:
                settings.setBand5Freq(((Number) value).floatValue());
                break;
            case 20:
                settings.setBand5Q(((Number) value).floatValue());
                break;
            case 21:
                settings.setBand1Level(((Number) value).floatValue());
                break;
            case 22:
                settings.setBand6On(!((Boolean) value));
                break;
            case 23:
                settings.setBand6Level(((Number) value).floatValue());
                break;
            case 24:
                settings.setBand6Freq(((Number) value).floatValue());
                break;
            case 25:
                settings.setBand6Q(((Number) value).floatValue());
                break;
            case 26:
                settings.setBand1Freq(((Number) value).floatValue());
                break;
            case 27:
                settings.setBand1Q(((Number) value).floatValue());
                break;
            case 28:
                settings.setBand2On(!((Boolean) value));
                break;
            // Any kind not matched above, 0 or 29 for example, sets band 2's frequency.
            default:
                settings.setBand2Freq(((Number) value).floatValue());
                break;
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import com.synetra.equalizer.EqualizerSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes one band property into an EqualizerSettings; the kind selects it. Bypassing a band
 * switches it off.
 */
public final class EqualizerFunction implements Function2 {
    public final int kind;

    public EqualizerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        EqualizerSettings settings = (EqualizerSettings) obj;
        if (this.kind == 0) {
            settings.setBand2Q(((Number) value).floatValue());
        } else {
            settings.setBand3On(!((Boolean) value));
        }
        return Unit.INSTANCE;
    }
}

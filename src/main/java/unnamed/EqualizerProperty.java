package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One property of an equalizer band: getter reads it from an EqualizerSettings, setter(settings,
 * value) writes it into one.
 */
public final class EqualizerProperty {
    public final Function1 getter;
    public final Function2 setter;

    public EqualizerProperty(Function1 getter, Function2 setter) {
        this.getter = getter;
        this.setter = setter;
    }
}

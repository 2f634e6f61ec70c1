/*
 * Holds a six-band equalizer configuration, an on flag, level, frequency and Q per band, as a
 * mutable value that can be compared, hashed, printed, copied with chosen fields replaced, written
 * to an Android Parcel and encoded with kotlinx.serialization. Encoding runs through
 * EqualizerSettingsSerializer.serialize, which opens a structure and has writeSelf emit fields,
 * skipping defaults unless the encoder wants them. Decoding is the reverse: deserialize records
 * each element it reads as a bit in a mask and passes values and mask to the mask constructor,
 * which restores every missing field's default. Field declaration order is the key shared by mask
 * bits, element indices, descriptor, childSerializers and parcel layout.
 */
package com.synetra.equalizer;

import android.os.Parcel;
import android.os.Parcelable;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import unnamed.EqualizerSettingsCreator;
import unnamed.FloatHashHelper;
import unnamed.HashCombiner;

/**
 * Six bands, each with an on flag, level, frequency and Q. Defaults are on, level 0, Q 0.8, and
 * frequencies 90, 350, 800, 2000, 7000 and 10000 for bands 1 to 6. These defaults are repeated in
 * the single-int constructor, the mask constructor and writeSelf, so all three must be changed
 * together.
 */
public final class EqualizerSettings implements Parcelable {

    /**
     * Callers reach the kotlinx serializer through Companion.serializer(); this holder is created
     * during static initialization of the class.
     */
    public static final EqualizerSettingsCompanion Companion = new EqualizerSettingsCompanion();
    /**
     * Android finds a Parcelable's creator through a public static field with exactly this name,
     * so renaming the field stops unparcelling; whatever this creator reads must follow the order
     * that writeToParcel writes.
     */
    public static final Parcelable.Creator<EqualizerSettings> CREATOR = new EqualizerSettingsCreator(11);
    /**
     * Declaration order fixes the bit numbers in the mask constructor and copy$default, and the
     * element indices in writeSelf. On flags are 0 to 5, levels 6 to 11, frequencies 12 to 17, and
     * Q values 18 to 23.
     */
    private boolean band1On;
    private boolean band2On;
    private boolean band3On;
    private boolean band4On;
    private boolean band5On;
    private boolean band6On;
    /**
     * No field has an initializer, and every path through the constructors assigns all 24, so a
     * field's starting value always comes from the constructor that ran.
     */
    private float band1Level;
    private float band2Level;
    private float band3Level;
    private float band4Level;
    private float band5Level;
    private float band6Level;
    /**
     * Unlike levels and Q values, each frequency has its own default, so restoring a band's
     * default frequency needs that band's number, for example 2000 for band 4 and 7000 for band 5.
     */
    private float band1Freq;
    private float band2Freq;
    private float band3Freq;
    private float band4Freq;
    private float band5Freq;
    private float band6Freq;
    private float band1Q;
    private float band2Q;
    private float band3Q;
    private float band4Q;
    private float band5Q;
    private float band6Q;

    // Every field gets its default.
    public EqualizerSettings() {
        // Runs the int constructor, which in turn calls the full constructor with the default
        // values, so this instance goes through the same assignments as an explicitly built one.
        this(0);
    }

    /**
     * The argument is ignored. Every field gets its default, the same result the mask constructor
     * gives when i is 0.
     */
    public EqualizerSettings(int i) {
        // Arguments are positional: six flags, then six levels, six frequencies and six Q values.
        // All 18 floats share one type, so two swapped floats here would compile and quietly
        // change a default, for example giving band 1 a frequency of 350 and band 2 one of 90.
        this(true, true, true, true, true, true, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 90.0f, 350.0f, 800.0f, 2000.0f, 7000.0f, 10000.0f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f);
    }

    // Each bit of i marks a field that was present; absent fields take their defaults.
    public EqualizerSettings(int i, boolean band1On, boolean band2On, boolean band3On, boolean band4On, boolean band5On, boolean band6On, float band1Level, float band2Level, float band3Level, float band4Level, float band5Level, float band6Level, float band1Freq, float band2Freq, float band3Freq, float band4Freq, float band5Freq, float band6Freq, float band1Q, float band2Q, float band3Q, float band4Q, float band5Q, float band6Q) {
        // Bit n of i belongs to field n in declaration order. For example, i = 4096 + 64 takes
        // only band1Freq and band1Level from the arguments, and the other 22 fields fall back to
        // their defaults whatever was passed. Bits from 16777216 upward have no effect.
        if ((i & 1) == 0) {
            // The on-flag default is true, not the false that deserialize puts in its local
            // variable; a clear bit discards that placeholder. Example: decoding input that lacks
            // band1On leaves bit 0 clear, so band1On ends up true.
            this.band1On = true;
        } else {
            this.band1On = band1On;
        }
        if ((i & 2) == 0) {
            this.band2On = true;
        } else {
            this.band2On = band2On;
        }
        if ((i & 4) == 0) {
            this.band3On = true;
        } else {
            this.band3On = band3On;
        }
        if ((i & 8) == 0) {
            this.band4On = true;
        } else {
            this.band4On = band4On;
        }
        if ((i & 16) == 0) {
            this.band5On = true;
        } else {
            this.band5On = band5On;
        }
        if ((i & 32) == 0) {
            this.band6On = true;
        } else {
            this.band6On = band6On;
        }
        if ((i & 64) == 0) {
            // For levels the default 0.0f matches deserialize's placeholder, so either branch
            // gives the same value when the element was absent; frequencies and Q values are where
            // the two differ.
            this.band1Level = 0.0f;
        } else {
            this.band1Level = band1Level;
        }
        if ((i & 128) == 0) {
            this.band2Level = 0.0f;
        } else {
            this.band2Level = band2Level;
        }
        if ((i & 256) == 0) {
            this.band3Level = 0.0f;
        } else {
            this.band3Level = band3Level;
        }
        if ((i & 512) == 0) {
            this.band4Level = 0.0f;
        } else {
            this.band4Level = band4Level;
        }
        if ((i & 1024) == 0) {
            this.band5Level = 0.0f;
        } else {
            this.band5Level = band5Level;
        }
        if ((i & 2048) == 0) {
            this.band6Level = 0.0f;
        } else {
            this.band6Level = band6Level;
        }
        if ((i & 4096) == 0) {
            // Example: decoding an empty structure leaves the mask at 0, so band1Freq becomes 90
            // rather than the placeholder 0, and the whole object equals new EqualizerSettings().
            this.band1Freq = 90.0f;
        } else {
            this.band1Freq = band1Freq;
        }
        if ((i & 8192) == 0) {
            this.band2Freq = 350.0f;
        } else {
            this.band2Freq = band2Freq;
        }
        if ((i & 16384) == 0) {
            this.band3Freq = 800.0f;
        } else {
            this.band3Freq = band3Freq;
        }
        if ((i & 32768) == 0) {
            this.band4Freq = 2000.0f;
        } else {
            this.band4Freq = band4Freq;
        }
        if ((i & 65536) == 0) {
            this.band5Freq = 7000.0f;
        } else {
            this.band5Freq = band5Freq;
        }
        if ((i & 131072) == 0) {
            this.band6Freq = 10000.0f;
        } else {
            this.band6Freq = band6Freq;
        }
        if ((i & 262144) == 0) {
            // Q values all default to 0.8f while deserialize's placeholder for them is 0.0f, so
            // without this branch an absent Q would decode as 0.
            this.band1Q = 0.8f;
        } else {
            this.band1Q = band1Q;
        }
        if ((i & 524288) == 0) {
            this.band2Q = 0.8f;
        } else {
            this.band2Q = band2Q;
        }
        if ((i & 1048576) == 0) {
            this.band3Q = 0.8f;
        } else {
            this.band3Q = band3Q;
        }
        if ((i & 2097152) == 0) {
            this.band4Q = 0.8f;
        } else {
            this.band4Q = band4Q;
        }
        if ((i & 4194304) == 0) {
            this.band5Q = 0.8f;
        } else {
            this.band5Q = band5Q;
        }
        if ((i & 8388608) == 0) {
            this.band6Q = 0.8f;
        } else {
            this.band6Q = band6Q;
        }
    }

    // Writes a field only when it differs from its default, unless the encoder wants defaults too.
    public static final void writeSelf(EqualizerSettings equalizerSettings, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        // The index written with each value is the field's position, 0 to 23, the same number as
        // its bit in the mask constructor. Renumbering one side alone would swap fields. An on
        // flag is skipped only while it is true, its default, so a disabled band is always
        // written.
        if (!output.shouldEncodeElementDefault(serialDescriptor, 0) && equalizerSettings.band1On) {
        } else {
            // When shouldEncodeElementDefault returns true the value is written whatever it is, so
            // a format set to encode defaults always receives all 24 elements. The empty
            // then-branch is the skip case.
            output.encodeBooleanElement(serialDescriptor, 0, equalizerSettings.band1On);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 1) && equalizerSettings.band2On) {
        } else {
            output.encodeBooleanElement(serialDescriptor, 1, equalizerSettings.band2On);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 2) && equalizerSettings.band3On) {
        } else {
            output.encodeBooleanElement(serialDescriptor, 2, equalizerSettings.band3On);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 3) && equalizerSettings.band4On) {
        } else {
            output.encodeBooleanElement(serialDescriptor, 3, equalizerSettings.band4On);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 4) && equalizerSettings.band5On) {
        } else {
            output.encodeBooleanElement(serialDescriptor, 4, equalizerSettings.band5On);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 5) && equalizerSettings.band6On) {
        } else {
            output.encodeBooleanElement(serialDescriptor, 5, equalizerSettings.band6On);
        }
        // The default check uses Float.compare, not ==. So -0.0f counts as different from 0.0f and
        // is written, and a NaN level never matches 0 and is written too.
        if (!output.shouldEncodeElementDefault(serialDescriptor, 6) && Float.compare(equalizerSettings.band1Level, 0.0f) == 0) {
        } else {
            // Example: band1Level 3.5 compares non-zero and is written at index 6; band1Level 0.0
            // under an encoder that omits defaults is skipped, decoding then leaves bit 64 clear,
            // and the mask constructor restores 0.0f, so the round trip gives an equal object.
            output.encodeFloatElement(serialDescriptor, 6, equalizerSettings.band1Level);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 7) && Float.compare(equalizerSettings.band2Level, 0.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 7, equalizerSettings.band2Level);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 8) && Float.compare(equalizerSettings.band3Level, 0.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 8, equalizerSettings.band3Level);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 9) && Float.compare(equalizerSettings.band4Level, 0.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 9, equalizerSettings.band4Level);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 10) && Float.compare(equalizerSettings.band5Level, 0.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 10, equalizerSettings.band5Level);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 11) && Float.compare(equalizerSettings.band6Level, 0.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 11, equalizerSettings.band6Level);
        }
        // Each frequency is checked against its own band's default. A band1Freq of 350 is written,
        // because only 90 counts as default for band 1.
        if (!output.shouldEncodeElementDefault(serialDescriptor, 12) && Float.compare(equalizerSettings.band1Freq, 90.0f) == 0) {
        } else {
            // A skipped value is rebuilt on decode from the mask constructor's own copy of the
            // default, so if this 90 and that one drifted apart, a band1Freq of 90 would be
            // dropped here and come back as the other number.
            output.encodeFloatElement(serialDescriptor, 12, equalizerSettings.band1Freq);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 13) && Float.compare(equalizerSettings.band2Freq, 350.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 13, equalizerSettings.band2Freq);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 14) && Float.compare(equalizerSettings.band3Freq, 800.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 14, equalizerSettings.band3Freq);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 15) && Float.compare(equalizerSettings.band4Freq, 2000.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 15, equalizerSettings.band4Freq);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 16) && Float.compare(equalizerSettings.band5Freq, 7000.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 16, equalizerSettings.band5Freq);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 17) && Float.compare(equalizerSettings.band6Freq, 10000.0f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 17, equalizerSettings.band6Freq);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 18) && Float.compare(equalizerSettings.band1Q, 0.8f) == 0) {
        } else {
            // Float.compare matches only the exact float 0.8f, so a Q of 0.80001f is a different
            // value and is written.
            output.encodeFloatElement(serialDescriptor, 18, equalizerSettings.band1Q);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 19) && Float.compare(equalizerSettings.band2Q, 0.8f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 19, equalizerSettings.band2Q);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 20) && Float.compare(equalizerSettings.band3Q, 0.8f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 20, equalizerSettings.band3Q);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 21) && Float.compare(equalizerSettings.band4Q, 0.8f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 21, equalizerSettings.band4Q);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 22) && Float.compare(equalizerSettings.band5Q, 0.8f) == 0) {
        } else {
            output.encodeFloatElement(serialDescriptor, 22, equalizerSettings.band5Q);
        }
        if (!output.shouldEncodeElementDefault(serialDescriptor, 23) && Float.compare(equalizerSettings.band6Q, 0.8f) == 0) {
        } else {
            // writeSelf neither begins nor ends the structure; serialize does both around this
            // call, so a caller must pass a CompositeEncoder already opened with a descriptor
            // whose element indices 0 to 23 match these fields.
            output.encodeFloatElement(serialDescriptor, 23, equalizerSettings.band6Q);
        }
    }

    // Bits set in i keep the current value of the matching field instead of the argument.
    public static EqualizerSettings copy$default(EqualizerSettings equalizerSettings, boolean band1On, boolean band2On, boolean band3On, boolean band4On, boolean band5On, boolean band6On, float band1Level, float band2Level, float band3Level, float band4Level, float band5Level, float band6Level, float band1Freq, float band2Freq, float band3Freq, float band4Freq, float band5Freq, float band6Freq, float band1Q, float band2Q, float band3Q, float band4Q, float band5Q, float band6Q, int i) {
        // The bits are the same as in the mask constructor, but with the opposite meaning: a set
        // bit keeps the source's value and a clear bit takes the argument. For example, i =
        // 8388607 sets every bit except band6Q's, so it copies everything and replaces only
        // band6Q.
        boolean newBand1On = (i & 1) != 0 ? equalizerSettings.band1On : band1On;
        // With a null source, any set bit makes its field read in this block throw
        // NullPointerException, before the getClass check further down is reached.
        boolean newBand2On = (i & 2) != 0 ? equalizerSettings.band2On : band2On;
        boolean newBand3On = (i & 4) != 0 ? equalizerSettings.band3On : band3On;
        boolean newBand4On = (i & 8) != 0 ? equalizerSettings.band4On : band4On;
        boolean newBand5On = (i & 16) != 0 ? equalizerSettings.band5On : band5On;
        boolean newBand6On = (i & 32) != 0 ? equalizerSettings.band6On : band6On;
        float newBand1Level = (i & 64) != 0 ? equalizerSettings.band1Level : band1Level;
        float newBand2Level = (i & 128) != 0 ? equalizerSettings.band2Level : band2Level;
        float newBand3Level = (i & 256) != 0 ? equalizerSettings.band3Level : band3Level;
        float newBand4Level = (i & 512) != 0 ? equalizerSettings.band4Level : band4Level;
        float newBand5Level = (i & 1024) != 0 ? equalizerSettings.band5Level : band5Level;
        float newBand6Level = (i & 2048) != 0 ? equalizerSettings.band6Level : band6Level;
        // Example: i = 0 takes every argument, so the result matches calling the full constructor
        // directly, and the source's values are ignored apart from the null check.
        float newBand1Freq = (i & 4096) != 0 ? equalizerSettings.band1Freq : band1Freq;
        float newBand2Freq = (i & 8192) != 0 ? equalizerSettings.band2Freq : band2Freq;
        float newBand3Freq = (i & 16384) != 0 ? equalizerSettings.band3Freq : band3Freq;
        // The operands here are in the other order from the surrounding lines, but & is
        // commutative, so the test is the same.
        float newBand4Freq = (32768 & i) != 0 ? equalizerSettings.band4Freq : band4Freq;
        float newBand5Freq = (65536 & i) != 0 ? equalizerSettings.band5Freq : band5Freq;
        float newBand6Freq = (131072 & i) != 0 ? equalizerSettings.band6Freq : band6Freq;
        float newBand1Q = (262144 & i) != 0 ? equalizerSettings.band1Q : band1Q;
        float newBand2Q = (524288 & i) != 0 ? equalizerSettings.band2Q : band2Q;
        float newBand3Q = (1048576 & i) != 0 ? equalizerSettings.band3Q : band3Q;
        float newBand4Q = (i & 2097152) != 0 ? equalizerSettings.band4Q : band4Q;
        float newBand5Q = (i & 4194304) != 0 ? equalizerSettings.band5Q : band5Q;
        // Every value is picked before the new object is made, so passing the source's own fields
        // as arguments gives an equal copy whatever the mask.
        float newBand6Q = (i & 8388608) != 0 ? equalizerSettings.band6Q : band6Q;
        // This throws NullPointerException on a null source even when every bit of i is clear and
        // no source field was read above.
        equalizerSettings.getClass();
        // The source object is not modified; the result is always a new instance.
        return new EqualizerSettings(newBand1On, newBand2On, newBand3On, newBand4On, newBand5On, newBand6On, newBand1Level, newBand2Level, newBand3Level, newBand4Level, newBand5Level, newBand6Level, newBand1Freq, newBand2Freq, newBand3Freq, newBand4Freq, newBand5Freq, newBand6Freq, newBand1Q, newBand2Q, newBand3Q, newBand4Q, newBand5Q, newBand6Q);
    }

    /**
     * Stores the value with no check; an object already written to a Parcel or an encoder keeps
     * the old value there, since both take the field values at the moment of writing.
     */
    public final void setBand1Level(float band1Level) {
        this.band1Level = band1Level;
    }

    /**
     * Setters change fields that equals and hashCode read. An instance must not be mutated while
     * it is a key in a hash map or an element of a hash set, or lookups will miss it.
     */
    public final void setBand1On(boolean band1On) {
        this.band1On = band1On;
    }

    /**
     * Setting 0.8f makes band 1's Q count as default again, so an encoder that omits defaults
     * drops it and decoding restores the same 0.8f.
     */
    public final void setBand1Q(float band1Q) {
        this.band1Q = band1Q;
    }

    public final void setBand2Freq(float band2Freq) {
        this.band2Freq = band2Freq;
    }

    public final void setBand2Level(float band2Level) {
        this.band2Level = band2Level;
    }

    public final void setBand2On(boolean band2On) {
        this.band2On = band2On;
    }

    public final void setBand2Q(float band2Q) {
        this.band2Q = band2Q;
    }

    public final void setBand3Freq(float band3Freq) {
        this.band3Freq = band3Freq;
    }

    public final void setBand3Level(float band3Level) {
        this.band3Level = band3Level;
    }

    public final void setBand3On(boolean band3On) {
        this.band3On = band3On;
    }

    public final void setBand3Q(float band3Q) {
        this.band3Q = band3Q;
    }

    public final void setBand4Freq(float band4Freq) {
        this.band4Freq = band4Freq;
    }

    public final void setBand4Level(float band4Level) {
        this.band4Level = band4Level;
    }

    public final void setBand4On(boolean band4On) {
        this.band4On = band4On;
    }

    public final void setBand4Q(float band4Q) {
        this.band4Q = band4Q;
    }

    public final void setBand5Freq(float band5Freq) {
        this.band5Freq = band5Freq;
    }

    public final void setBand5Level(float band5Level) {
        this.band5Level = band5Level;
    }

    public final void setBand5On(boolean band5On) {
        this.band5On = band5On;
    }

    public final void setBand5Q(float band5Q) {
        this.band5Q = band5Q;
    }

    public final void setBand6Freq(float band6Freq) {
        this.band6Freq = band6Freq;
    }

    public final void setBand6Level(float band6Level) {
        this.band6Level = band6Level;
    }

    public final void setBand6On(boolean band6On) {
        this.band6On = band6On;
    }

    public final void setBand6Q(float band6Q) {
        this.band6Q = band6Q;
    }

    /**
     * getBand1Freq and band1Freq() read the same field, so there is only one value behind the two
     * accessors.
     */
    public final float getBand1Freq() {
        return this.band1Freq;
    }

    public final float getBand1Level() {
        return this.band1Level;
    }

    public final boolean getBand1On() {
        return this.band1On;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    public final float getBand1Q() {
        return this.band1Q;
    }

    /**
     * All 24 fields must match. Floats are compared with Float.compare, so two settings holding
     * NaN in the same field are equal, while 0.0f and -0.0f are not.
     */
    @Override
    public final boolean equals(Object obj) {
        // Identity returns true before any field is read.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException; since the class is final, no subclass can make this test
        // asymmetric.
        if (!(obj instanceof EqualizerSettings)) {
            return false;
        }
        EqualizerSettings equalizerSettings = (EqualizerSettings) obj;
        // Fields are checked in declaration order and the first mismatch returns false; the order
        // affects only how soon a difference is found, not the result.
        if (this.band1On != equalizerSettings.band1On) {
            return false;
        }
        if (this.band2On != equalizerSettings.band2On) {
            return false;
        }
        if (this.band3On != equalizerSettings.band3On) {
            return false;
        }
        if (this.band4On != equalizerSettings.band4On) {
            return false;
        }
        if (this.band5On != equalizerSettings.band5On) {
            return false;
        }
        if (this.band6On != equalizerSettings.band6On) {
            return false;
        }
        // Float.compare is used rather than != because != treats NaN as unequal to itself, which
        // would make a copy holding a NaN level unequal to its original and break hash set
        // lookups.
        if (Float.compare(this.band1Level, equalizerSettings.band1Level) != 0) {
            return false;
        }
        if (Float.compare(this.band2Level, equalizerSettings.band2Level) != 0) {
            return false;
        }
        if (Float.compare(this.band3Level, equalizerSettings.band3Level) != 0) {
            return false;
        }
        if (Float.compare(this.band4Level, equalizerSettings.band4Level) != 0) {
            return false;
        }
        if (Float.compare(this.band5Level, equalizerSettings.band5Level) != 0) {
            return false;
        }
        if (Float.compare(this.band6Level, equalizerSettings.band6Level) != 0) {
            return false;
        }
        if (Float.compare(this.band1Freq, equalizerSettings.band1Freq) != 0) {
            return false;
        }
        if (Float.compare(this.band2Freq, equalizerSettings.band2Freq) != 0) {
            return false;
        }
        if (Float.compare(this.band3Freq, equalizerSettings.band3Freq) != 0) {
            return false;
        }
        if (Float.compare(this.band4Freq, equalizerSettings.band4Freq) != 0) {
            return false;
        }
        if (Float.compare(this.band5Freq, equalizerSettings.band5Freq) != 0) {
            return false;
        }
        if (Float.compare(this.band6Freq, equalizerSettings.band6Freq) != 0) {
            return false;
        }
        if (Float.compare(this.band1Q, equalizerSettings.band1Q) != 0) {
            return false;
        }
        if (Float.compare(this.band2Q, equalizerSettings.band2Q) != 0) {
            return false;
        }
        if (Float.compare(this.band3Q, equalizerSettings.band3Q) != 0) {
            return false;
        }
        if (Float.compare(this.band4Q, equalizerSettings.band4Q) != 0) {
            return false;
        }
        if (Float.compare(this.band5Q, equalizerSettings.band5Q) != 0) {
            return false;
        }
        // The last field's comparison is returned directly, so true means all 24 checks passed.
        return Float.compare(this.band6Q, equalizerSettings.band6Q) == 0;
    }

    public final float getBand2Freq() {
        return this.band2Freq;
    }

    public final float getBand2Level() {
        return this.band2Level;
    }

    public final boolean getBand2On() {
        return this.band2On;
    }

    /**
     * Fields are folded from band1On through band6Q in declaration order, with 31 passed at every
     * step. Any field added here must also be added to equals, and the reverse, or equal objects
     * may hash differently.
     */
    @Override
    public final int hashCode() {
        // Evaluation starts innermost with Boolean.hashCode(band1On) * 31, which is 1231 * 31 =
        // 38161 when the flag is true and 1237 * 31 = 38347 when false; each helper call then
        // receives the running value, the next field and 31. The outermost band6Q term uses
        // Float.hashCode, which like Float.compare treats NaN as one value and separates 0.0f from
        // -0.0f.
        return Float.hashCode(this.band6Q) + FloatHashHelper.addFloat(this.band5Q, FloatHashHelper.addFloat(this.band4Q, FloatHashHelper.addFloat(this.band3Q, FloatHashHelper.addFloat(this.band2Q, FloatHashHelper.addFloat(this.band1Q, FloatHashHelper.addFloat(this.band6Freq, FloatHashHelper.addFloat(this.band5Freq, FloatHashHelper.addFloat(this.band4Freq, FloatHashHelper.addFloat(this.band3Freq, FloatHashHelper.addFloat(this.band2Freq, FloatHashHelper.addFloat(this.band1Freq, FloatHashHelper.addFloat(this.band6Level, FloatHashHelper.addFloat(this.band5Level, FloatHashHelper.addFloat(this.band4Level, FloatHashHelper.addFloat(this.band3Level, FloatHashHelper.addFloat(this.band2Level, FloatHashHelper.addFloat(this.band1Level, HashCombiner.addBoolean(HashCombiner.addBoolean(HashCombiner.addBoolean(HashCombiner.addBoolean(HashCombiner.addBoolean(Boolean.hashCode(this.band1On) * 31, 31, this.band2On), 31, this.band3On), 31, this.band4On), 31, this.band5On), 31, this.band6On), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public final float getBand2Q() {
        return this.band2Q;
    }

    public final float getBand3Freq() {
        return this.band3Freq;
    }

    public final float getBand3Level() {
        return this.band3Level;
    }

    public final boolean getBand3On() {
        return this.band3On;
    }

    public final float getBand3Q() {
        return this.band3Q;
    }

    public final float getBand4Freq() {
        return this.band4Freq;
    }

    public final float getBand4Level() {
        return this.band4Level;
    }

    public final boolean getBand4On() {
        return this.band4On;
    }

    public final float getBand4Q() {
        return this.band4Q;
    }

    public final float getBand5Freq() {
        return this.band5Freq;
    }

    public final float getBand5Level() {
        return this.band5Level;
    }

    public final boolean getBand5On() {
        return this.band5On;
    }

    @Override
    public final String toString() {
        // Floats print through Java's standard formatting, so the default Q shows as 0.8, band 6's
        // default frequency as 10000.0, and a NaN level as NaN.
        return "EqualizerSettings(band1On=" + this.band1On + ", band2On=" + this.band2On + ", band3On=" + this.band3On + ", band4On=" + this.band4On + ", band5On=" + this.band5On + ", band6On=" + this.band6On + ", band1Level=" + this.band1Level + ", band2Level=" + this.band2Level + ", band3Level=" + this.band3Level + ", band4Level=" + this.band4Level + ", band5Level=" + this.band5Level + ", band6Level=" + this.band6Level + ", band1Freq=" + this.band1Freq + ", band2Freq=" + this.band2Freq + ", band3Freq=" + this.band3Freq + ", band4Freq=" + this.band4Freq + ", band5Freq=" + this.band5Freq + ", band6Freq=" + this.band6Freq + ", band1Q=" + this.band1Q + ", band2Q=" + this.band2Q + ", band3Q=" + this.band3Q + ", band4Q=" + this.band4Q + ", band5Q=" + this.band5Q + ", band6Q=" + this.band6Q + ")";
    }

    public final float getBand5Q() {
        return this.band5Q;
    }

    public final float getBand6Freq() {
        return this.band6Freq;
    }

    public final float getBand6Level() {
        return this.band6Level;
    }

    /**
     * Parcel data is positional. The reading side must take these values back in exactly this
     * order and with these types: six booleans as int 1 or 0, then 18 floats. The flags argument
     * is not used.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fails with NullPointerException on a null parcel before anything is written.
        parcel.getClass();
        // Unlike writeSelf, nothing is skipped here: every value is written even when it equals
        // its default, so the reading side never needs a presence mask.
        parcel.writeInt(this.band1On ? 1 : 0);
        parcel.writeInt(this.band2On ? 1 : 0);
        parcel.writeInt(this.band3On ? 1 : 0);
        parcel.writeInt(this.band4On ? 1 : 0);
        parcel.writeInt(this.band5On ? 1 : 0);
        parcel.writeInt(this.band6On ? 1 : 0);
        // Levels come first among the floats, then frequencies, then Q values, the same grouping
        // as the field declarations and the serializer's element indices.
        parcel.writeFloat(this.band1Level);
        parcel.writeFloat(this.band2Level);
        parcel.writeFloat(this.band3Level);
        parcel.writeFloat(this.band4Level);
        parcel.writeFloat(this.band5Level);
        parcel.writeFloat(this.band6Level);
        parcel.writeFloat(this.band1Freq);
        parcel.writeFloat(this.band2Freq);
        parcel.writeFloat(this.band3Freq);
        parcel.writeFloat(this.band4Freq);
        parcel.writeFloat(this.band5Freq);
        parcel.writeFloat(this.band6Freq);
        parcel.writeFloat(this.band1Q);
        parcel.writeFloat(this.band2Q);
        parcel.writeFloat(this.band3Q);
        parcel.writeFloat(this.band4Q);
        parcel.writeFloat(this.band5Q);
        parcel.writeFloat(this.band6Q);
    }

    public final boolean getBand6On() {
        return this.band6On;
    }

    public final float getBand6Q() {
        return this.band6Q;
    }

    public final void setBand1Freq(float band1Freq) {
        this.band1Freq = band1Freq;
    }

    /**
     * Every value is stored as given. Nothing checks the range of levels, frequencies or Q values,
     * or that frequencies rise from band to band.
     */
    public EqualizerSettings(boolean band1On, boolean band2On, boolean band3On, boolean band4On, boolean band5On, boolean band6On, float band1Level, float band2Level, float band3Level, float band4Level, float band5Level, float band6Level, float band1Freq, float band2Freq, float band3Freq, float band4Freq, float band5Freq, float band6Freq, float band1Q, float band2Q, float band3Q, float band4Q, float band5Q, float band6Q) {
        // The int constructor and copy$default build instances through this constructor, while the
        // mask constructor assigns every field itself, so logic added here does not run for
        // decoded objects.
        this.band1On = band1On;
        this.band2On = band2On;
        this.band3On = band3On;
        this.band4On = band4On;
        this.band5On = band5On;
        this.band6On = band6On;
        this.band1Level = band1Level;
        this.band2Level = band2Level;
        this.band3Level = band3Level;
        this.band4Level = band4Level;
        this.band5Level = band5Level;
        this.band6Level = band6Level;
        this.band1Freq = band1Freq;
        this.band2Freq = band2Freq;
        this.band3Freq = band3Freq;
        this.band4Freq = band4Freq;
        this.band5Freq = band5Freq;
        this.band6Freq = band6Freq;
        this.band1Q = band1Q;
        this.band2Q = band2Q;
        this.band3Q = band3Q;
        this.band4Q = band4Q;
        this.band5Q = band5Q;
        this.band6Q = band6Q;
    }

    // Plain accessors of the levels, the frequencies and the Q of bands 1 to 5, which
    // unnamed.MappingFunction reads.
    public final float band1Level() {
        return this.band1Level;
    }

    public final float band2Level() {
        return this.band2Level;
    }

    public final float band3Level() {
        return this.band3Level;
    }

    public final float band4Level() {
        return this.band4Level;
    }

    public final float band5Level() {
        return this.band5Level;
    }

    public final float band6Level() {
        return this.band6Level;
    }

    public final float band1Freq() {
        return this.band1Freq;
    }

    public final float band2Freq() {
        return this.band2Freq;
    }

    public final float band3Freq() {
        return this.band3Freq;
    }

    public final float band4Freq() {
        return this.band4Freq;
    }

    public final float band5Freq() {
        return this.band5Freq;
    }

    public final float band6Freq() {
        return this.band6Freq;
    }

    public final float band1Q() {
        return this.band1Q;
    }

    public final float band2Q() {
        return this.band2Q;
    }

    public final float band3Q() {
        return this.band3Q;
    }

    public final float band4Q() {
        return this.band4Q;
    }

    public final float band5Q() {
        return this.band5Q;
    }

    /**
     * The serializer's holder: the class's serializer is the nested EqualizerSettingsSerializer.
     */
    public static final class EqualizerSettingsCompanion {
        /**
         * Returns the shared INSTANCE, so every call yields the same serializer object.
         */
        public final KSerializer<EqualizerSettings> serializer() {
            return EqualizerSettingsSerializer.INSTANCE;
        }
    }

    /**
     * Reads and writes EqualizerSettings as 24 elements: six on flags, then six levels, six
     * frequencies and six Q values.
     */
    public static final class EqualizerSettingsSerializer implements GeneratedSerializer {

        /**
         * INSTANCE is declared above the static block, so it is already set when the block passes
         * it to the descriptor; Java runs static initializers in text order, and moving this line
         * below the block would hand the descriptor null.
         */
        public static final EqualizerSettingsSerializer INSTANCE = new EqualizerSettingsSerializer();
        private static final SerialDescriptor descriptor;

        static {
            // The order of addElement calls fixes element indices 0 to 23, which deserialize and
            // childSerializers rely on.
            PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.synetra.equalizer.EqualizerSettings", INSTANCE, 24);
            // The true argument marks the element as optional in the descriptor, which fits
            // writeSelf omitting defaults and deserialize filling absent elements through the
            // mask.
            builder.addElement("band1On", true);
            builder.addElement("band2On", true);
            builder.addElement("band3On", true);
            builder.addElement("band4On", true);
            builder.addElement("band5On", true);
            builder.addElement("band6On", true);
            builder.addElement("band1Level", true);
            builder.addElement("band2Level", true);
            builder.addElement("band3Level", true);
            builder.addElement("band4Level", true);
            builder.addElement("band5Level", true);
            builder.addElement("band6Level", true);
            builder.addElement("band1Freq", true);
            builder.addElement("band2Freq", true);
            builder.addElement("band3Freq", true);
            builder.addElement("band4Freq", true);
            builder.addElement("band5Freq", true);
            builder.addElement("band6Freq", true);
            builder.addElement("band1Q", true);
            builder.addElement("band2Q", true);
            builder.addElement("band3Q", true);
            builder.addElement("band4Q", true);
            builder.addElement("band5Q", true);
            builder.addElement("band6Q", true);
            // The field is assigned only after all 24 elements are added, matching the count of 24
            // given to the builder.
            descriptor = builder;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            // The cast is needed because GeneratedSerializer is implemented without a type
            // argument; any other type fails with ClassCastException here, before beginStructure
            // is called, so nothing reaches the encoder.
            EqualizerSettings equalizerSettings = (EqualizerSettings) obj;
            SerialDescriptor descriptor2 = getDescriptor();
            // A composite is begun, EqualizerSettings writes its own fields, then the composite is
            // ended with the same descriptor.
            CompositeEncoder composite = encoder.beginStructure(descriptor2);
            EqualizerSettings.writeSelf(equalizerSettings, composite, descriptor2);
            // If writeSelf throws, endStructure is not reached, since no finally block surrounds
            // the call.
            composite.endStructure(descriptor2);
        }

        /**
         * Reads elements until the decoder reports none remain, then builds the object through the
         * mask constructor rather than the full one, so absent elements get their real defaults
         * instead of zeros.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            // The same descriptor is used for beginStructure, every decode call and endStructure,
            // so element indices mean the same thing throughout.
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder reader = decoder.beginStructure(descriptor2);
            boolean reading = true;
            // Bit i is set when element i is read; reading only band1On and band1Level gives 1 | 64 =
            // 65. The mask goes to the constructor along with the values.
            int mask = 0;
            // A field absent from the input keeps this zero default, and its bit stays clear.
            boolean band1On = false;
            boolean band2On = false;
            boolean band3On = false;
            boolean band4On = false;
            boolean band5On = false;
            boolean band6On = false;
            float band1Level = 0.0f;
            float band2Level = 0.0f;
            float band3Level = 0.0f;
            float band4Level = 0.0f;
            float band5Level = 0.0f;
            float band6Level = 0.0f;
            float band1Freq = 0.0f;
            float band2Freq = 0.0f;
            float band3Freq = 0.0f;
            float band4Freq = 0.0f;
            float band5Freq = 0.0f;
            float band6Freq = 0.0f;
            float band1Q = 0.0f;
            float band2Q = 0.0f;
            float band3Q = 0.0f;
            float band4Q = 0.0f;
            float band5Q = 0.0f;
            float band6Q = 0.0f;
            // The loop ends only on -1 or an exception; elements may arrive in any order, and each
            // is stored under the index the decoder reports.
            while (reading) {
                int decodeElementIndex = reader.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    // -1 means no elements remain.
                    case -1:
                        reading = false;
                        break;
                    // Cases 0 to 5 read booleans and 6 to 23 read floats, matching childSerializers.
                    case 0:
                        band1On = reader.decodeBooleanElement(descriptor2, 0);
                        // A repeated element overwrites the earlier value and sets the same bit again.
                        mask |= 1;
                        // break leaves the switch, not the loop; only the -1 case clears reading.
                        break;
                    case 1:
                        band2On = reader.decodeBooleanElement(descriptor2, 1);
                        mask |= 2;
                        break;
                    case 2:
                        band3On = reader.decodeBooleanElement(descriptor2, 2);
                        mask |= 4;
                        break;
                    case 3:
                        band4On = reader.decodeBooleanElement(descriptor2, 3);
                        mask |= 8;
                        break;
                    case 4:
                        band5On = reader.decodeBooleanElement(descriptor2, 4);
                        mask |= 16;
                        break;
                    case 5:
                        band6On = reader.decodeBooleanElement(descriptor2, 5);
                        mask |= 32;
                        break;
                    case 6:
                        // No range check is applied to decoded values; whatever float the decoder
                        // returns is stored.
                        band1Level = reader.decodeFloatElement(descriptor2, 6);
                        mask |= 64;
                        break;
                    case 7:
                        band2Level = reader.decodeFloatElement(descriptor2, 7);
                        mask |= 128;
                        break;
                    case 8:
                        band3Level = reader.decodeFloatElement(descriptor2, 8);
                        mask |= 256;
                        break;
                    case 9:
                        band4Level = reader.decodeFloatElement(descriptor2, 9);
                        mask |= 512;
                        break;
                    case 10:
                        band5Level = reader.decodeFloatElement(descriptor2, 10);
                        mask |= 1024;
                        break;
                    case 11:
                        band6Level = reader.decodeFloatElement(descriptor2, 11);
                        mask |= 2048;
                        break;
                    case 12:
                        band1Freq = reader.decodeFloatElement(descriptor2, 12);
                        mask |= 4096;
                        break;
                    case 13:
                        band2Freq = reader.decodeFloatElement(descriptor2, 13);
                        mask |= 8192;
                        break;
                    case 14:
                        band3Freq = reader.decodeFloatElement(descriptor2, 14);
                        mask |= 16384;
                        break;
                    case 15:
                        band4Freq = reader.decodeFloatElement(descriptor2, 15);
                        mask |= 32768;
                        break;
                    case 16:
                        band5Freq = reader.decodeFloatElement(descriptor2, 16);
                        mask |= 65536;
                        break;
                    case 17:
                        band6Freq = reader.decodeFloatElement(descriptor2, 17);
                        mask |= 131072;
                        break;
                    case 18:
                        band1Q = reader.decodeFloatElement(descriptor2, 18);
                        mask |= 262144;
                        break;
                    case 19:
                        band2Q = reader.decodeFloatElement(descriptor2, 19);
                        mask |= 524288;
                        break;
                    case 20:
                        band3Q = reader.decodeFloatElement(descriptor2, 20);
                        mask |= 1048576;
                        break;
                    case 21:
                        band4Q = reader.decodeFloatElement(descriptor2, 21);
                        mask |= 2097152;
                        break;
                    case 22:
                        band5Q = reader.decodeFloatElement(descriptor2, 22);
                        mask |= 4194304;
                        break;
                    case 23:
                        band6Q = reader.decodeFloatElement(descriptor2, 23);
                        // 8388608 is 1 << 23, so reading all 24 fields gives mask 16777215.
                        mask |= 8388608;
                        break;
                    // An index outside 0 to 23 fails with UnknownFieldException instead of being
                    // skipped.
                    default:
                        // Nothing read so far is kept when this throws: no object is built and
                        // endStructure is not called.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // endStructure runs once after the loop and before the object is built.
            reader.endStructure(descriptor2);
            // Example: input holding only band3On as false gives mask 4; the constructor keeps
            // band3On false from the arguments and replaces the other 23 placeholders, such as
            // band1Q 0.0f, with their defaults, such as 0.8f.
            return new EqualizerSettings(mask, band1On, band2On, band3On, band4On, band5On, band6On, band1Level, band2Level, band3Level, band4Level, band5Level, band6Level, band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq, band1Q, band2Q, band3Q, band4Q, band5Q, band6Q);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both serializers are shared singletons, reused across all six boolean and all
            // eighteen float slots.
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            // Order must match the descriptor: six booleans, then eighteen floats.
            return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Returns the one descriptor built in the static block; serialize and deserialize both
            // fetch it here, so their element indices agree.
            return descriptor;
        }
    }
}

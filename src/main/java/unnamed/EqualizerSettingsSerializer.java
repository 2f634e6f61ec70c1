package unnamed;

import kotlinx.serialization.UnknownFieldException;

/**
 * Reads and writes EqualizerSettings as 24 elements: six on flags, then six levels, six
 * frequencies and six Q values.
 */
public final class EqualizerSettingsSerializer implements StructSerializer {

    public static final EqualizerSettingsSerializer INSTANCE = new EqualizerSettingsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The order of addElement calls fixes element indices 0 to 23, which deserialize and
        // childSerializers rely on.
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("com.synetra.equalizer.EqualizerSettings", INSTANCE, 24);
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
        descriptor = builder;
    }

    @Override
    public final void serialize(kotlinx.serialization.json.internal.b encoder, Object obj) {
        EqualizerSettings equalizerSettings = (EqualizerSettings) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        // A composite is begun, EqualizerSettings writes its own fields, then the composite is
        // ended with the same descriptor.
        kotlinx.serialization.json.internal.b composite = encoder.a(descriptor2);
        EqualizerSettings.writeSelf(equalizerSettings, composite, descriptor2);
        composite.u(descriptor2);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        PrimitiveValueReader reader = decoder.beginStructure(descriptor2);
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
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        // endStructure runs once after the loop and before the object is built.
        reader.endStructure(descriptor2);
        return new EqualizerSettings(mask, band1On, band2On, band3On, band4On, band5On, band6On, band1Level, band2Level, band3Level, band4Level, band5Level, band6Level, band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq, band1Q, band2Q, band3Q, band4Q, band5Q, band6Q);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        BooleanValueSerializer booleanSerializer = BooleanValueSerializer.INSTANCE;
        FloatValueSerializer floatSerializer = FloatValueSerializer.INSTANCE;
        // Order must match the descriptor: six booleans, then eighteen floats.
        return new ValueSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer, floatSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}

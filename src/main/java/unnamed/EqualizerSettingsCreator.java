package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.synetra.equalizer.EqualizerSettings;

/**
 * Parcelable creators; the kind selects the class. Kind 11: EqualizerSettings, read back in the
 * order EqualizerSettings.writeToParcel writes it (six on flags as ints, then the six levels, six
 * frequencies and six Q values).
 */
public final class EqualizerSettingsCreator implements Parcelable.Creator {
    public final int kind;

    public EqualizerSettingsCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new EqualizerSettings(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }

    @Override
    public final Object[] newArray(int size) {
        return new EqualizerSettings[size];
    }
}

package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.synetra.equalizer.EqualizerSettings;

/**
 * Parcelable creators; the kind selects the class. Kind 11: EqualizerSettings, read back in the
 * order EqualizerSettings.writeToParcel writes it (six on flags as ints, then the six levels, six
 * frequencies and six Q values). Kind 16: IntentRequest (sender, intent, request code, flags).
 */
public final class EqualizerSettingsCreator implements Parcelable.Creator {
    public final int kind;

    public EqualizerSettingsCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (this.kind == 16) {
            return new IntentRequest(parcel.readParcelable(IntentSender.class.getClassLoader()), parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
        }
        return new EqualizerSettings(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }

    @Override
    public final Object[] newArray(int size) {
        return this.kind == 16 ? new IntentRequest[size] : new EqualizerSettings[size];
    }
}

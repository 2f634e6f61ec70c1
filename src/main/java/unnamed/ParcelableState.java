/*
 * Saved state that appends count and enabled after the superclass data. The parcel constructor
 * must read them in the same order writeToParcel writes them. enabled is stored as 1 or 0 and read
 * back as true for any non-zero int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends SavedStateBase {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new StateCreator(7);
    public int count;
    public boolean enabled;

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.count = parcel.readInt();
        this.enabled = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.count);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    public ParcelableState(Parcelable parcelable) {
        super(parcelable);
    }
}

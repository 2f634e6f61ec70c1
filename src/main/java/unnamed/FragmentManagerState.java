/*
 * Holds fragment manager state as string lists, back stack records, an index, one string and two
 * typed lists, and writes them to a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentManagerState implements Parcelable {
    public static final Parcelable.Creator<FragmentManagerState> CREATOR = new EqualizerSettingsCreator(14);
    public ArrayList activeFragments;
    public ArrayList addedWhos;
    public androidx.fragment.app.b[] backStackRecords;
    public int backStackIndex;
    public String primaryNavWho;
    public ArrayList retainedWhos;
    public ArrayList fragmentStates;
    public ArrayList savedStates;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // Values go into the Parcel in a fixed order with no names, so any reader must take them
        // in this same order. The string lists must hold only Strings.
        out.writeStringList(this.activeFragments);
        out.writeStringList(this.addedWhos);
        out.writeTypedArray(this.backStackRecords, flags);
        out.writeInt(this.backStackIndex);
        out.writeString(this.primaryNavWho);
        out.writeStringList(this.retainedWhos);
        out.writeTypedList(this.fragmentStates);
        out.writeTypedList(this.savedStates);
    }
}

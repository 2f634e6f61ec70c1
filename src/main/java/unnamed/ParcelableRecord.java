/*
 * Holds a fixed set of numeric and text fields and writes them to a Parcel as numbered fields
 * between an object header and its closing call, to be read back through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new SafeParcelCreator(7);
    public final int height;
    public final long startTime;
    public final long endTime;
    public final String title;
    public final String path;
    public final int sizeClass;
    public final int flags;
    public final int width;
    public final int version;

    public ParcelableRecord(int version, int width, int height, long startTime, long endTime, String title, String path, int sizeClass, int flags) {
        this.version = version;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.path = path;
        this.sizeClass = sizeClass;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObject returns the position that finishObject later needs. The pair must enclose
        // every field, and reading back depends on field numbers 1 to 9 staying as written.
        int headerPosition = ParcelFieldWriter.beginObject(parcel, 20293);
        // Each header's last argument matches the width of the value written right after it: 4
        // before every int and 8 before every long, so changing a field's type means changing
        // both.
        ParcelFieldWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelFieldWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.width);
        ParcelFieldWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.height);
        ParcelFieldWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        ParcelFieldWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        ParcelFieldWriter.writeString(parcel, 6, this.title);
        ParcelFieldWriter.writeString(parcel, 7, this.path);
        ParcelFieldWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.sizeClass);
        ParcelFieldWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.flags);
        ParcelFieldWriter.finishObject(parcel, headerPosition);
    }
}

/*
 * Carries an IntentSender, an Intent, a request code and flags across a Parcel. writeToParcel
 * writes the four fields in a fixed order, and CREATOR rebuilds instances from a parcel.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable request built around an IntentSender.
 */
public final class IntentRequest implements Parcelable {
  /**
   * Any reader of this parcel must take sender, intent, requestCode and flags in the order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator<IntentRequest> CREATOR = new EqualizerSettingsCreator(16);

  public final IntentSender sender;
  public final Intent intent;
  public final int requestCode;
  public final int flags;

  public IntentRequest(IntentSender sender, Intent intent, int requestCode, int flags) {
    this.sender = sender;
    this.intent = intent;
    this.requestCode = requestCode;
    this.flags = flags;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Throws NullPointerException here when dest is null, before anything is written.
    dest.getClass();
    // The flags parameter shadows the field: the parameter goes to the nested writeParcelable
    // calls, while this.flags is written as data.
    dest.writeParcelable(this.sender, flags);
    dest.writeParcelable(this.intent, flags);
    dest.writeInt(this.requestCode);
    dest.writeInt(this.flags);
  }
}

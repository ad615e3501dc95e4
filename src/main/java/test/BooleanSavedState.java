/*
 * Parcelable saved state that adds one boolean flag after the base class's data, stored in the
 * parcel as an int.
 */
package test;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanSavedState extends ParcelableBase {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new CreatorFactory(2);
    public boolean enabled;

    public BooleanSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BooleanSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Must be read in the same order writeToParcel writes: base data first, then this int. Any
        // value other than 1 reads as false.
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(enabled ? 1 : 0);
    }
}

// Stand-in for the Parcelable bases merged under one name: Material's AbsSavedState subclasses (the super state first) and Play services' SafeParcelables (no super state).
package test;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    public Parcelable superState;

    public ParcelableBase() {
    }

    public ParcelableBase(Parcelable superState) {
        this.superState = superState;
    }

    public ParcelableBase(Parcel parcel, ClassLoader classLoader) {
        this.superState = parcel.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
    }
}

// Stand-in for several Parcelable.Creator objects in one class, chosen by kind (2: Material's boolean saved state).
package test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only kind 2 is served in this stub; other kinds throw IllegalStateException.
 */
public final class CreatorFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 2:
                return new BooleanSavedState(parcel, classLoader);
            default:
                throw new IllegalStateException("No creator for kind " + kind);
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new BooleanSavedState[size];
            default:
                throw new IllegalStateException("No creator for kind " + kind);
        }
    }
}

// Stand-in for AndroidX customview's AbsSavedState, as TextInputSavedState names it (same thing as ParcelableSavedState).
package test;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewSavedState extends ParcelableSavedState {
    public ViewSavedState(Parcelable superState) {
        super(superState);
    }

    public ViewSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}

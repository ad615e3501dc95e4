// Stand-in for AndroidX customview's AbsSavedState, as SearchViewSavedState names it.
package test;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class ParcelableSavedState extends AbsSavedState {
    public ParcelableSavedState(Parcelable superState) {
        super(superState);
    }

    public ParcelableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}

/*
 * Saved view state that records whether a search view is iconified, stored on top of its parent's
 * saved state.
 */
package test;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends ParcelableSavedState {
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new SavedStateCreator(10);
    public boolean isIconified;

    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }

    public SearchViewSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Read after the parent state, matching the order in which writeToParcel writes it.
        // readValue yields a Boolean, which is unboxed here.
        this.isIconified = (Boolean) in.readValue(null);
    }

    @Override
    public String toString() {
        return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + isIconified + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written with writeValue so the constructor can read it back with readValue.
        out.writeValue(Boolean.valueOf(isIconified));
    }
}

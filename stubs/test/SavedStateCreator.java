// Stand-in for the saved-state CREATORs of AppCompat's SearchView (kind 10) and Material's TextInputLayout (kind 12).
package test;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 10:
                return new SearchViewSavedState(in, loader);
            case 12:
                return new TextInputSavedState(in, loader);
            default:
                // Other kinds throw; the library gives each saved-state class its own CREATOR
                // instead.
                throw new IllegalStateException("No saved state for kind " + kind);
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 10 ? new SearchViewSavedState[size] : new TextInputSavedState[size];
    }
}

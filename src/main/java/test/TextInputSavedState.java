/*
 * Saved view state that carries a text field's error text and whether error display is on through
 * a Parcel. writeToParcel and the Parcel constructor must use the same order: superclass state,
 * then the error text, then the flag as an int.
 */
package test;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends ViewSavedState {
    public CharSequence error;
    public boolean errorEnabled;

    public TextInputSavedState(Parcelable superState) {
        super(superState);
    }

    public TextInputSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // Only 1 reads back as true; any other value gives false.
        this.errorEnabled = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        TextUtils.writeToParcel(this.error, dest, flags);
        dest.writeInt(this.errorEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }

    /**
     * Android finds the Parcelable creator through this static field named CREATOR.
     */
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator(12);
}

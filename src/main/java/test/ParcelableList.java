/*
 * Parcelable pairing an int code with a list, written through AlarmScheduler's header helpers,
 * with field 1 holding the code and field 2 the list.
 */
package test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableList extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableList> CREATOR = new ParcelCreator(20);
    public final int code;
    public List items;

    public ParcelableList(int code, List items) {
        this.code = code;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned here must reach finishHeader only after every field has been
        // written.
        int headerPos = AlarmScheduler.beginHeader(out, 20293);
        AlarmScheduler.writeFieldHeader(out, 1, 4);
        out.writeInt(this.code);
        AlarmScheduler.writeList(out, 2, this.items);
        AlarmScheduler.finishHeader(out, headerPos);
    }
}

package test;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableBase {
    /**
     * The creator index 24 chooses which type IndexedCreator builds when reading from a parcel.
     */
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new IndexedCreator(24);
    public final int code;
    public final ResultPayload payload;
    public final AccountResolution extras;

    public ParcelableResult(int statusCode, ResultPayload payload, AccountResolution extras) {
        this.code = statusCode;
        this.payload = payload;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel ap, int flags) {
        // The header begun here must be closed by finishObject with the value it returns.
        int exe = AlarmScheduler.beginObject(ap, 20293);
        // Field 1 is written with a 4-byte size header for the int code.
        AlarmScheduler.writeHeader(ap, 1, 4);
        ap.writeInt(this.code);
        AlarmScheduler.writeParcelable(ap, 2, this.payload, flags);
        AlarmScheduler.writeParcelable(ap, 3, this.extras, flags);
        AlarmScheduler.finishObject(ap, exe);
    }
}

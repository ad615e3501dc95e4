/*
 * Immutable Parcelable that holds a status code, a payload and an extras object, with
 * IndexedCreator(24) as its creator. writeToParcel writes them as one object with numbered fields:
 * 1 the code, 2 the payload, 3 the extras.
 */
package test;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableBase {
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
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishObject after every field is
        // written.
        int start = AlarmScheduler.beginObject(parcel, 20293);
        AlarmScheduler.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        // Fields 2 and 3 pass the caller's flags through to the nested Parcelable writes.
        AlarmScheduler.writeParcelable(parcel, 2, this.payload, flags);
        AlarmScheduler.writeParcelable(parcel, 3, this.extras, flags);
        AlarmScheduler.finishObject(parcel, start);
    }
}

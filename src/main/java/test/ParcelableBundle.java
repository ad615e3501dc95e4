/*
 * Wraps a Bundle as a Parcelable. writeToParcel writes the Bundle as field 1 between a header
 * begun and ended through AlarmScheduler, and CREATOR comes from CreatorFactory with code 8.
 */
package test;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new CreatorFactory(8);
    public final Bundle extras;

    public ParcelableBundle(Bundle bundle) {
        this.extras = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = AlarmScheduler.beginHeader(parcel, 20293);
        AlarmScheduler.writeBundle(parcel, 1, this.extras);
        AlarmScheduler.endHeader(parcel, start);
    }
}

// Stand-in for Play services' RootTelemetryConfiguration as ParcelableSettings carries it (a version number).
package test;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsData implements Parcelable {

    public static final Parcelable.Creator<SettingsData> CREATOR = new Parcelable.Creator<SettingsData>() {
        @Override
        public SettingsData createFromParcel(Parcel parcel) {
            return new SettingsData(parcel.readInt());
        }

        @Override
        public SettingsData[] newArray(int size) {
            return new SettingsData[size];
        }
    };

    public final int version;

    public SettingsData(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes just the version int, without the SafeParcelable header or other fields of the
        // Play services class.
        parcel.writeInt(version);
    }
}

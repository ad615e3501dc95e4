// Stand-in for Play services' ConnectionResult (status code of a connection attempt; 0 = success).
package test;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionResult implements Parcelable {

    public static final ConnectionResult SUCCESS = new ConnectionResult(0);

    public final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    public final boolean isSuccess() {
        return code == 0;
    }

    /** No resolution intents exist without Play services. */
    public final boolean hasResolution() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + code + "}";
    }
}

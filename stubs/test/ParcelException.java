// Stand-in for Play services' SafeParcelReader.ParseException: a malformed SafeParcelable, with the parcel's position and size in the message.
package test;

import android.os.Parcel;

public class ParcelException extends RuntimeException {

    public ParcelException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}

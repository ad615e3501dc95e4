// Stand-in for Play services' ConnectionResult under another name: the same thing as ConnectionResult.
package test;

public class ConnectionStatus extends ConnectionResult {

    public static final android.os.Parcelable.Creator<ConnectionStatus> CREATOR = new android.os.Parcelable.Creator<ConnectionStatus>() {
        @Override
        public ConnectionStatus createFromParcel(android.os.Parcel parcel) {
            return new ConnectionStatus(parcel.readInt());
        }

        @Override
        public ConnectionStatus[] newArray(int size) {
            return new ConnectionStatus[size];
        }
    };

    public ConnectionStatus(int code) {
        super(code);
    }
}

// Stand-in for Play services' ConnectionResult under another name: the same thing as ConnectionResult.
package test;

public class ResultPayload extends ConnectionResult {

    public static final android.os.Parcelable.Creator<ResultPayload> CREATOR = new android.os.Parcelable.Creator<ResultPayload>() {
        @Override
        public ResultPayload createFromParcel(android.os.Parcel parcel) {
            return new ResultPayload(parcel.readInt());
        }

        @Override
        public ResultPayload[] newArray(int size) {
            return new ResultPayload[size];
        }
    };

    public ResultPayload(int code) {
        super(code);
    }
}

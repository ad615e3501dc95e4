// Stand-in for Firebase Analytics' result parcel handed to a measurement ResultCallback.
package test;

import android.os.Bundle;

public class Outcome {

    public final Bundle data;

    public Outcome(Bundle data) {
        this.data = data;
    }
}

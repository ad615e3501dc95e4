// Stand-in for Firebase Analytics' OnEventListener.
package test;

import android.os.Bundle;

public interface MeasurementEventListener {

    void onEvent(String origin, String name, Bundle params, long timestamp);
}

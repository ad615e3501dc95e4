// Stand-in for Firebase Analytics' event listener record an EventTask reports to (IEventListener-like).
package test;

import android.os.Bundle;

public interface EventLog {

    void onEvent(String origin, String name, Bundle params, long timestamp);
}

// Stand-in for Play services' service connection that its ConnectionTracker (test.TypedHolder) does not track.
package test;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {
}

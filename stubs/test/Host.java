// Stand-in for Firebase Analytics' measurement host interface: what a delayed measurement task needs from its owner.
package test;

import android.content.Context;

public interface Host {

    Object getClock();

    MeasurementLogger getLogger();

    Context getContext();
}

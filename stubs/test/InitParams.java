// Stand-in for Firebase Analytics' InitializationParams (origin and extras bundle).
package test;

import android.os.Bundle;

public class InitParams {

    public final String origin;
    public final Bundle extras;

    public InitParams(String origin, Bundle extras) {
        this.origin = origin;
        this.extras = extras;
    }
}

// Stand-in for Firebase Analytics' main-looper Handler subclass.
package test;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }
}

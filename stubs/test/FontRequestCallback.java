// Stand-in for AndroidX core FontRequestWorker's reply consumers: kind 0 delivers to one request, kind 1 to every request waiting on a key.
package test;

import java.util.ArrayList;

public final class FontRequestCallback extends CallbackAdapter {
    public final int kind;
    public final Object target;

    public FontRequestCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object value) {
        FontLoadResult result = value != null ? (FontLoadResult) value : new FontLoadResult(-3);
        if (kind == 0) {
            ((AvailabilityData) target).deliver(result);
            return;
        }
        ArrayList waiting;
        synchronized (FontLoader.lock) {
            waiting = (ArrayList) FontLoader.helper.remove(target);
        }
        if (waiting != null) {
            for (Object callback : waiting) {
                ((FontRequestCallback) callback).onResult(result);
            }
        }
    }
}

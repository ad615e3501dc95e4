// Stand-in for Firebase Analytics' network-response runnable: hands a finished request's result back to the task that made it.
package test;

import java.io.IOException;

public class NetworkTask implements Runnable {

    public final int kind;
    public ThreeArgumentTask callback;
    public int responseCode;
    public IOException exception;
    public byte[] body;

    public NetworkTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onDeferredLinkResponse(responseCode, exception, body);
    }
}

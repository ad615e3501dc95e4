// Stand-in for Play services tasks' await listener (counts down a latch when the task succeeds, fails or is cancelled).
package test;

import java.util.concurrent.CountDownLatch;

public class AwaitListener {

    public final int kind;
    public final CountDownLatch latch = new CountDownLatch(1);

    public AwaitListener(int kind) {
        this.kind = kind;
    }

    public final void onDone() {
        latch.countDown();
    }
}

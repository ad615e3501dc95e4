// Stand-in for Firebase Analytics' background runnable started for trigger-URI registration (kind 0: register the queued triggers).
package test;

public class ConsentRunnable implements Runnable {

    public final int kind;
    public ConsentController controller;

    public ConsentRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.logger().verbose().log("Processing queued trigger registrations");
    }
}

// Stand-in for Firebase Analytics' consent-controller task (kind 1: re-read the TCF data).
package test;

public class ConsentTask implements Runnable {

    public final ConsentController controller;
    public final MeasurementRuntime runtime;
    public final int kind;

    public ConsentTask(ConsentController controller, MeasurementRuntime runtime, int kind) {
        this.controller = controller;
        this.runtime = runtime;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) controller.updateTcfData();
    }
}

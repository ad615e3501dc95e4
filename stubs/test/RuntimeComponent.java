// Stand-in for Firebase Analytics' measurement component base (belongs to one MeasurementRuntime, initialized once).
package test;

public class RuntimeComponent {

    public final Object runtime;
    public boolean initialized;

    public RuntimeComponent(Object runtime) {
        this.runtime = runtime;
    }

    /** Registers the component as set up with its runtime. */
    public final void initialize() {
        ((MeasurementRuntime) runtime).markComponentInitialized();
    }

    public final void ensureInitialized() {
        if (!initialized) throw new IllegalStateException("Not initialized");
    }

    public final void checkOnWorkerThread() {
        ((MeasurementRuntime) runtime).scheduler.checkOnWorkerThread();
    }

    public final MeasurementLogger logger() {
        return ((MeasurementRuntime) runtime).logger;
    }
}

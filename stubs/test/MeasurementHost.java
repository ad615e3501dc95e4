// Stand-in for Firebase Analytics' measurement object that its components forward their thread check to.
package test;

public class MeasurementHost {

    public final Delegate delegate;

    /** Checks that the caller runs on the measurement worker. */
    public interface Delegate {
        void check();
    }

    public MeasurementHost(Delegate delegate) {
        this.delegate = delegate;
    }

    public final Delegate getDelegate() {
        return delegate;
    }
}

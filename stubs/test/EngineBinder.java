// Stand-in for Firebase Analytics' service binder that forwards calls to the measurement engine.
package test;

public class EngineBinder {

    public final MeasurementEngine engine;

    public EngineBinder(MeasurementEngine engine) {
        this.engine = engine;
    }
}

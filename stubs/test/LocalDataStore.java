// Stand-in for Firebase Analytics' local data store component (the measurement database owner).
package test;

public class LocalDataStore extends RuntimeComponent {

    public LocalDataStore(MeasurementRuntime runtime) {
        super(runtime);
    }

    /** Drops the stored measurement data. */
    public final void clearData() {
        logger().verbose().log("Local measurement data cleared");
    }
}

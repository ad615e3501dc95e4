// Stand-in for Firebase Analytics' SDK task base (records when it was created, runs execute()).
package test;

public abstract class MeasurementTaskBase implements Runnable {

    public final MeasurementClient client;
    public final long timestamp = System.currentTimeMillis();

    public MeasurementTaskBase(MeasurementClient client) {
        this.client = client;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}

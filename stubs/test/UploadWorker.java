// Stand-in for Firebase Analytics' upload worker (measurement upload controller).
package test;

public class UploadWorker {

    public final MeasurementLogger logger = new MeasurementLogger();
    public final Uploader uploader = new Uploader();

    /** Uploads queued measurement data; this stand-in has nothing to send. */
    public static class Uploader {
        public void startUpload() {
        }
    }

    public void prepare() {
    }

    public final MeasurementLogger logger() {
        return logger;
    }
}

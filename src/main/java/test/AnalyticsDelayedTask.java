/*
 * Runs one deferred action when its delay ends, chosen by kind. Kind 0 reschedules the registrar's
 * scheduler after 2000 ms, but only while analytics is enabled. Kind 1 flushes the owner. Any
 * other kind prepares an upload worker and starts its upload.
 */
package test;

public final class AnalyticsDelayedTask extends DelayedTask{
    /**
     * Picks the branch in onRun and fixes the type that owner is cast to, so kind and owner must
     * be passed as a matching pair.
     */
    public final int kind;
    public final Object owner;
    public AnalyticsDelayedTask(Object owner, TaskScheduler task, int kind){
        super(task);
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onRun(){
        switch(kind){
            case 0:
                TriggerRegistrar registrar = (TriggerRegistrar)owner;
                AppMeasurementService service=(AppMeasurementService)registrar.app;
                if (service.isAnalyticsEnabled()){
                    TriggerRegistrar.getScheduler(registrar).schedule(2000L);
                }
                break;
            case 1:
                Flusher.flush((Flusher)owner);
                break;
            default:
                UploadWorker uploadWorker = (UploadWorker) owner;
                uploadWorker.prepare();
                uploadWorker.logger().debug().log("Starting upload from DelayedRunnable");
                uploadWorker.uploader.startUpload();
                break;
        }
    }
}

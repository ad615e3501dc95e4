// Stand-in for Firebase Analytics' service-side measurement engine (apps, their user properties, a work queue).
package test;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class MeasurementEngine {

    public final Map<String, AppMetadata> apps = new HashMap<>();
    public final Map<String, Map<String, Object>> properties = new HashMap<>();
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public boolean ready = true;

    public final void ensureReady() {
        if (!ready) throw new IllegalStateException("UploadController is not initialized");
    }

    public final AppMetadata findApp(String appId) {
        return apps.get(appId);
    }

    public final void removeProperty(UserPropertyRequest request, AppMetadata app) {
        Map<String, Object> appProperties = properties.get(app.appId);
        if (appProperties != null) appProperties.remove(request.property.name);
    }

    public final void setProperty(UserPropertyRequest request, AppMetadata app) {
        Map<String, Object> appProperties = properties.get(app.appId);
        if (appProperties == null) {
            appProperties = new HashMap<>();
            properties.put(app.appId, appProperties);
        }
        appProperties.put(request.property.name, request.property.value);
    }

    public final void enqueue(Runnable task) {
        queue.add(task);
    }

    public final void processQueue() {
        Runnable task;
        while ((task = queue.poll()) != null) task.run();
    }
}

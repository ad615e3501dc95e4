// Stand-in for a library callback record shared by merged names: the measurement trigger-registration callback (registrar, request, onFailure) and view-anchored helpers (target, anchor, view).
package test;

public class RegistrationCallback {

    public Object registrar;
    public Object request;
    public Object target;
    public Object anchor;
    public Object view;

    public void onFailure(Throwable error) {
        android.util.Log.w("FA", "Trigger registration failed", error);
        if (registrar instanceof TriggerRegistrar) {
            ((TriggerRegistrar) registrar).registering = false;
            ((TriggerRegistrar) registrar).processNext();
        }
    }
}

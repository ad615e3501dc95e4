// Stand-in for AndroidX core's Consumer (the reply callbacks of its font RequestExecutor).
package test;

public abstract class CallbackAdapter {
    public abstract void onResult(Object value);
}

// Stand-in for AndroidX transition's TransitionListener cancel callback.
package test;

public interface TransitionCallback {
    void onCancel();
}

// Stand-in for AndroidX transition's TransitionListenerAdapter as the transition pieces override it: every callback does nothing.
package test;

public abstract class TransitionListenerBase {
    public void start() {
    }

    public void run(Transition transition) {
    }

    public void onTransitionStart() {
    }

    public void onTransitionCancel() {
    }

    public void onTransitionEnd(Transition transition) {
    }
}

// Stand-in for AndroidX transition's TransitionSet as its child listener counts children down: starts once, ends when all are done.
package test;

public class Sequencer extends Transition {
    public boolean started;
    public int remaining;

    public void begin() {
        if (listeners != null) {
            for (Object listener : new java.util.ArrayList(listeners)) {
                if (listener instanceof TransitionListenerBase) {
                    ((TransitionListenerBase) listener).onTransitionStart();
                }
            }
        }
    }

    public void finish() {
        if (listeners != null) {
            for (Object listener : new java.util.ArrayList(listeners)) {
                if (listener instanceof TransitionListenerBase) {
                    ((TransitionListenerBase) listener).onTransitionEnd(this);
                }
            }
        }
    }
}

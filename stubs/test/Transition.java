// Stand-in for AndroidX transition's Transition as the transition pieces use it: its running animators and listeners.
package test;

import android.animation.Animator;

import java.util.ArrayList;

public class Transition {
    public ArrayList currentAnimators = new ArrayList();
    public ArrayList listeners;

    public void removeListener(Object listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void runAnimators() {
        for (Object animator : new ArrayList(currentAnimators)) {
            ((Animator) animator).start();
        }
    }
}

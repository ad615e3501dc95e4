// Stand-in for AppCompat's ViewPropertyAnimatorCompatSet: a group of animators with one listener.
package test;

import java.util.ArrayList;

public class AnimatorGroup {
    public final ArrayList animators = new ArrayList();
    public AnimatorCallback listener;
    public boolean running;
}

// Stand-in for the height animation state that DispatchTask's kind 11 collapses.
package test;

import android.animation.ValueAnimator;

public class AnimatorTask {
    public int state;
    public ValueAnimator animator;
}

// Stand-in for the holder of an animator that DispatchTask's kind 2 starts.
package test;

import android.animation.Animator;

public class AnimationHolder {
    public Holder holder;

    public static class Holder {
        public Animator animator;
    }
}

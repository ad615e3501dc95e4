// Stand-in for AndroidX core's ViewPropertyAnimatorListener (start, end, cancel), as the animator pieces name it.
package test;

public abstract class AnimatorCallback {
    public final int kind;

    public AnimatorCallback(int kind) {
        this.kind = kind;
    }

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    public void onAnimationCancel() {
    }
}

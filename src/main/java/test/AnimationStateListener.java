/*
 * Relays animator lifecycle callbacks in one of two modes, chosen by the constructor. Mode 0
 * drives a single view: the view is made visible when the animation starts and set to a stored
 * visibility when it ends, unless a cancel came first. Mode 1 gathers the callbacks of every
 * animator in a group. It forwards start once, and forwards end only after all of the group's
 * animators have ended. It then resets its count and flag and marks the group as not running.
 */
package test;

import android.view.View;

public final class AnimationStateListener extends AnimatorCallback {
    public final int mode;
    public final Object target;
    /**
     * Mode 0: set by a cancel so that the end callback skips the visibility change. Mode 1: set on
     * the first start so the group listener hears start only once per run.
     */
    public boolean started;
    /**
     * In mode 0, the visibility applied on end. In mode 1, a running count of animators that have
     * ended, starting at 0.
     */
    public int visibility;

    public AnimationStateListener(VisibilityTarget visibilityTarget, int visibility) {
        super(0);
        this.mode = 0;
        this.target = visibilityTarget;
        this.visibility = visibility;
        this.started = false;
    }

    public AnimationStateListener(AnimatorGroup animatorGroup) {
        super(0);
        this.mode = 1;
        this.target = animatorGroup;
        this.started = false;
        this.visibility = 0;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.mode) {
            case 0:
                if (!this.started) {
                    ((VisibilityTarget) this.target).view.setVisibility(this.visibility);
                }
                return;
            default:
                AnimatorGroup animatorGroup = (AnimatorGroup) this.target;
                // Example: with three animators, the third end raises the count to 3. That equals
                // the group size, so the listener is notified and the count, flag and running
                // state are reset.
                int ended = this.visibility + 1;
                this.visibility = ended;
                // Notify the group's listener once every animator has finished
                if (ended == animatorGroup.animators.size()) {
                    AnimatorCallback listener = animatorGroup.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    this.visibility = 0;
                    this.started = false;
                    animatorGroup.running = false;
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationCancel() {
        switch (this.mode) {
            case 0:
                this.started = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (this.mode) {
            case 0:
                ((VisibilityTarget) this.target).view.setVisibility(View.VISIBLE);
                return;
            default:
                if (!this.started) {
                    this.started = true;
                    AnimatorCallback listener = ((AnimatorGroup) this.target).listener;
                    if (listener != null) {
                        listener.onAnimationStart();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Transition listener whose behaviour depends on kind. Kind 0 restores a view's transition alpha,
 * kind 1 runs another transition's animators, and kind 2 (the no-argument default) counts
 * transitions for a Sequencer. Each run call removes this listener from the transition passed in.
 */
package test;

import android.view.View;

public final class TransitionAction extends TransitionListenerBase {
    public final int kind;
    public Object target;

    public TransitionAction() {
        super();
        kind = 2;
    }

    @Override
    public void start() {
        switch(kind) {
            case 2:
                Sequencer sequencer = (Sequencer)target;
                // The started flag lets begin run only once until the sequence finishes.
                if(!sequencer.started) {
                    sequencer.begin();
                    sequencer.started = true;
                }

                return;
            default:
        }
    }

    @Override
    public final void run(Transition transition) {
        switch(kind) {
            case 0:
                Animations helper = Animations.impl;
                helper.setTransitionAlpha((View)target, 1.0F);
                helper.getClass();
                transition.removeListener(this);
                break;
            case 1:
                ((Transition)target).runAnimators();
                transition.removeListener(this);
                break;
            default:
                Sequencer sequencer = (Sequencer)target;
                // When the last outstanding transition reports, e.g. remaining going from 1 to 0,
                // started is cleared before finish, so a later start can begin the sequence again.
                if(--sequencer.remaining == 0) {
                    sequencer.started = false;
                    sequencer.finish();
                }

                transition.removeListener(this);
        }

    }

    public TransitionAction(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
}

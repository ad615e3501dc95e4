/*
 * Shows a view in the container's overlay while a transition runs. On start, the view is added to
 * the overlay if it has no parent; otherwise the fragment's running animators are cancelled and
 * its listeners are told of the cancellation. On end, the overlay view is removed, the
 * save_overlay_view tag on savedView is cleared and this listener detaches itself. On cancel, only
 * the overlay view is removed.
 */
package test;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.norratra.trackmytrain.R;

import java.util.ArrayList;

public final class FragmentOverlayTransition extends TransitionListenerBase {

    public final ViewGroup container;
    public final Fragment fragment;
    public final View savedView;
    public final View view;

    public FragmentOverlayTransition(Fragment fragment, ViewGroup container, View view, View savedView) {
        this.fragment = fragment;
        this.container = container;
        this.view = view;
        this.savedView = savedView;
    }

    @Override
    public void onTransitionCancel() {
        container.getOverlay().remove(view);
    }

    @Override
    public void onTransitionStart() {
        View view = this.view;
        if (view.getParent() == null) {
            container.getOverlay().add(view);
        } else {
            // Cancel the running animators and tell the listeners
            Transition transition = fragment;
            ArrayList currentAnimators = transition.currentAnimators;
            // Goes from the last index down, which stays correct even if cancelling removes the
            // entry from the list.
            for (int i = currentAnimators.size() - 1; i >= 0; i--) {
                ((Animator) currentAnimators.get(i)).cancel();
            }
            ArrayList listeners = transition.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Notifies a clone so listeners that add or remove themselves during onCancel do
                // not disturb this loop.
                ArrayList listenersCopy = (ArrayList) transition.listeners.clone();
                int size = listenersCopy.size();
                for (int i = 0; i < size; i++) {
                    ((TransitionCallback) listenersCopy.get(i)).onCancel();
                }
            }
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        savedView.setTag(R.id.save_overlay_view, null);
        container.getOverlay().remove(view);
        transition.removeListener(this);
    }
}

package test;

import android.view.View;
import android.view.ViewGroup;

/**
 * Once the fragment view is attached, runs stateManager.k() and then completes every pending
 * effect on the container holding the root view.
 */
public final class FragmentAttachListener implements View.OnAttachStateChangeListener {
    public final InflaterHost owner;
    public final androidx.fragment.app.a fragment;

    public FragmentAttachListener(InflaterHost owner, androidx.fragment.app.a fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        androidx.fragment.app.a stateManager = this.fragment;
        HostedFragment hostedFragment = stateManager.c;
        stateManager.k();
        InflaterHost host = this.owner;
        // The container is the root view's parent, so the root must already be attached to a
        // ViewGroup.
        EffectsController.forContainer((ViewGroup) hostedFragment.rootView.getParent(), host.manager.effectsFactory()).completeAll();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}

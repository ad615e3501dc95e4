package test;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.List;

/**
 * Runs snackbar show and hide requests on a Handler thread. Message what 0 shows the record in
 * message.obj and what 1 hides it, with arg1 passed on as the dismiss event. Other codes return
 * false so the Handler treats them as unhandled. Showing attaches the view to its parent on first
 * use and animates it in once it has been laid out. Hiding fades or slides it out, or removes it
 * at once.
 */
public final class SnackbarMessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        int bottomOffset = 0;
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            SnackbarRecord snackbarRecord = (SnackbarRecord) message.obj;
            int event = message.arg1;
            AccessibilityManager accessibilityManager = snackbarRecord.accessibilityManager;
            // Skip the hide animation while accessibility feedback services are enabled
            if (accessibilityManager != null) {
                List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
                // A null service list is treated the same as a non-empty one.
                if (enabledAccessibilityServiceList == null || !enabledAccessibilityServiceList.isEmpty()) {
                    snackbarRecord.dismissNow();
                    return true;
                }
            }
            SnackbarView view = snackbarRecord.view;
            if (view.getVisibility() == View.VISIBLE) {
                // Animation mode 1 fades alpha from 1 to 0; the end listener receives the event so
                // the record can finish dismissal.
                if (view.getAnimationMode() == 1) {
                    ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                    fadeAnimator.setInterpolator(snackbarRecord.fadeInterpolator);
                    fadeAnimator.addUpdateListener(new ShowAnimatorUpdateListener(snackbarRecord, 0, (byte) 0));
                    fadeAnimator.setDuration(snackbarRecord.fadeDuration);
                    fadeAnimator.addListener(new AnimatorEndListener(snackbarRecord, event, 0));
                    fadeAnimator.start();
                    return true;
                }
                ValueAnimator valueAnimator = new ValueAnimator();
                int height = view.getHeight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // The slide distance covers the bottom margin too, e.g. height 48 plus margin
                    // 16 slides 0 to 64 so the bar leaves the screen fully.
                    height += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                }
                valueAnimator.setIntValues(0, height);
                valueAnimator.setInterpolator(snackbarRecord.slideInterpolator);
                valueAnimator.setDuration(snackbarRecord.slideDuration);
                valueAnimator.addListener(new AnimatorEndListener(snackbarRecord, event, 2));
                valueAnimator.addUpdateListener(new ShowAnimatorUpdateListener(snackbarRecord, 3, (byte) 0));
                valueAnimator.start();
                return true;
            }
            // A view that is not visible has nothing to animate and is dismissed directly.
            snackbarRecord.dismissNow();
            return true;
        }
        SnackbarRecord snackbarRecord = (SnackbarRecord) message.obj;
        SnackbarView view = snackbarRecord.view;
        // Only a view without a parent is set up and added; an attached view goes straight to the
        // animation step.
        if (view.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof BehaviorLayoutParams) {
                BehaviorLayoutParams params = (BehaviorLayoutParams) layoutParams;
                BaseTransientBottomBar.Behavior behavior = new BaseTransientBottomBar.Behavior();
                behavior.setListener(new DismissListener(snackbarRecord));
                params.setBehavior(behavior);
                // Bottom gravity applies only when no anchor view is set; an anchored bar is
                // positioned by bottomOffset instead.
                if (snackbarRecord.getAnchorView() == null) {
                    params.gravity = Gravity.BOTTOM;
                }
            }
            // addingToParent is true only for the duration of addView, marking that the view is
            // being attached by this handler.
            view.addingToParent = true;
            ViewGroup viewGroup = snackbarRecord.parent;
            viewGroup.addView(view);
            view.addingToParent = false;
            if (snackbarRecord.getAnchorView() != null) {
                int[] anchorLocation = new int[2];
                snackbarRecord.getAnchorView().getLocationOnScreen(anchorLocation);
                int anchorY = anchorLocation[1];
                int[] parentLocation = new int[2];
                viewGroup.getLocationOnScreen(parentLocation);
                // The offset is the parent's bottom edge on screen minus the anchor's top. A
                // parent at y 100 with height 800 and an anchor at y 850 gives 900 - 850 = 50.
                bottomOffset = (viewGroup.getHeight() + parentLocation[1]) - anchorY;
            }
            snackbarRecord.bottomOffset = bottomOffset;
            snackbarRecord.prepareView();
            // The bar stays invisible after prepareView until animateIn reveals it.
            view.setVisibility(View.INVISIBLE);
        }
        if (view.isLaidOut()) {
            snackbarRecord.animateIn();
        } else {
            // Before the first layout the view has no size, so animateOnLayout defers the entrance
            // until layout happens.
            snackbarRecord.animateOnLayout = true;
        }
        return true;
    }
}

/*
 * Base class of overridable hooks for a child of a CoordinatorLayout, each with a default. Every
 * boolean hook returns false, onSaveState returns the platform's empty saved state, and every void
 * hook except onNestedScroll does nothing. Subclasses override only the hooks they need and
 * inherit these defaults for the rest.
 */
package test;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      return false;
   }

   public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
      return false;
   }

   public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed, int type) {
   }

   public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
      // Adds the unconsumed distances onto consumed, so any leftover scroll is reported as used;
      // consumed needs at least two slots. Example: consumed {0, 0} with dxUnconsumed 3 and
      // dyUnconsumed -5 becomes {3, -5}.
      consumed[0] += dxUnconsumed;
      consumed[1] += dyUnconsumed;
   }

   public boolean canScroll(View scrollingChild) {
      return false;
   }

   public boolean onStartNestedScrollOnAxis(View child, int axes, int type) {
      return false;
   }

   public void onStopNestedScroll(View child, View target, int type) {
   }

   public boolean onInterceptTouch(CoordinatorLayout parent, View child, MotionEvent ev) {
      return false;
   }

   public boolean onTouchEvent(View child, MotionEvent ev) {
      return false;
   }

   public Parcelable onSaveState(View child) {
      // EMPTY_STATE is the shared AbsSavedState instance that stands for no extra state, so a
      // subclass with nothing to save can inherit this.
      return View.BaseSavedState.EMPTY_STATE;
   }

   public void onRestoreState(View child, Parcelable state) {
   }

   public boolean onDependentChanged(CoordinatorLayout parent, View child, View dependency) {
      return false;
   }

   public boolean onDependencyCheck(View child, View dependency) {
      return false;
   }

   public void onInsetsChanged(InsetsInfo insets) {
   }

   public void onDetachedFromLayout(CoordinatorLayout parent, View child) {
   }

   public boolean onRequestChildRect(Rect rect, View anchorView) {
      return false;
   }

   public void onDetached() {
   }
}

/*
 * Runnable that performs one deferred view action, chosen by kind, on a stored target and
 * position. The kinds expect different target types. Kind 0 sends an event for a virtual view, 1
 * notifies an optional position listener, 2 centres a coach in a horizontal scroller, 3
 * smooth-scrolls a RecyclerView, and 5 refreshes one delay row. Any other kind calls update on a
 * PositionTarget.
 */
package test;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.norratra.trackmytrain.CoachActivity;
import com.norratra.trackmytrain.TrainStatusActivity;

public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;
    public int position;

    public ViewTask(int position, int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    public ViewTask(EventSource target)
    {
        this.kind = 0;
        this.target = target;
        // This constructor sets kind 0 with position -1.
        this.position = -1;
    }

    @Override
    public final void run()
    {
        int type = kind;
        Object target = this.target;
        int position = this.position;
        switch (type)
        {
            default:
                ((PositionTarget)target).update(position);
                return;

            case 0:
                ((EventSource)target).eventHelper.sendEventForVirtualView(position, 4);
                return;

            case 1:
                PositionListener positionListener = (PositionListener)((ListenerHolder)target).value;
                // The listener is optional, so a null value makes this kind do nothing.
                if (positionListener != null)
                    positionListener.onPositionChanged(position);
                return;

            case 2:
                CoachActivity coachActivity = (CoachActivity)target;
                // The child index is position + 1, so the layout's first child is skipped.
                // Scrolling to the child's left minus half the scroller width puts the child's
                // left edge at the scroller's middle. For example, a left of 800 and a width of
                // 600 scroll to 500.
                View view = coachActivity.coachLayout.getChildAt(position + 1);
                coachActivity.coachScroll.smoothScrollTo(view.getLeft() - coachActivity.coachScroll.getWidth() / 2, 0);
                coachActivity.coachScroll.post(new ViewRunnable(view, 0));
                return;

            case 3:
                RecyclerView recyclerView = ((RecyclerHolder)target).recyclerView;
                // Does nothing while layout is suppressed, and only logs an error when no
                // LayoutManager is set.
                if (!recyclerView.isLayoutSuppressed())
                {
                    if (recyclerView.getLayoutManager() == null)
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                    else
                        recyclerView.smoothScrollToPosition(position);
                }
                return;

            case 5:
                ((TrainStatusActivity)target).delayAdapter.notifyItemChanged(position);
                return;
        }
    }
}

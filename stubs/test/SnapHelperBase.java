// Stand-in for recyclerview's SnapHelper base as SnapToCenterHelper names it: a RecyclerView fling listener.
package test;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SnapHelperBase extends RecyclerView.OnFlingListener {
}

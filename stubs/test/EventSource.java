// Stand-in for the view that owns an AndroidX customview ExploreByTouchHelper (its accessibility event helper).
package test;

import androidx.customview.widget.ExploreByTouchHelper;

public class EventSource {
    public ExploreByTouchHelper eventHelper;
}

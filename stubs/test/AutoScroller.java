// Stand-in for AndroidX core's ListViewAutoScrollHelper as its scroll animation runnable uses it.
package test;

import android.view.View;
import android.widget.ListView;

public abstract class AutoScroller {
    public boolean running;
    public boolean needsStart;
    public boolean needsCancel;
    public final AutoScrollState state = new AutoScrollState();
    public View view;
    public ListView recycler;

    public abstract boolean shouldContinue();
}

// Stand-in for AndroidX DrawerLayout's ViewDragCallback as its peek runnable reads it: the drawer, its edge and drag helper.
package test;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerState {
    public final DrawerLayout drawer;
    public final int edge;
    public ViewDragHelper dragHelper;

    public DrawerState(DrawerLayout drawer, int edge) {
        this.drawer = drawer;
        this.edge = edge;
    }
}

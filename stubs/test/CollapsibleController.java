// Stand-in for the unknown overlay/tooltip library's view: it is placed next to an anchor's bounds; mode 1 puts
// it left of them and mode 2 right of them.
package test;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CollapsibleController extends FrameLayout {
    public int mode;

    public CollapsibleController(Context context) {
        super(context);
    }

    /** Places the view beside the given anchor bounds, vertically centred on them. */
    public void applyBounds(Rect bounds) {
        setX(mode == 1 ? bounds.left - getWidth() : bounds.right);
        setY(bounds.centerY() - getHeight() / 2f);
    }
}

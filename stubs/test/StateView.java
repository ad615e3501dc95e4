// Stand-in for a view whose drawable state DispatchTask's kind 10 refreshes.
package test;

import android.content.Context;
import android.view.View;

public class StateView extends View {
    public int[] pendingState;

    public StateView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}

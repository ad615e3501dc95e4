package test;

import android.view.View;
import android.widget.TextView;

/** Views of one class row of a train (layout seatavailability_headeritem). */
public final class ResultViews extends ViewHolderBase {
    /**
     * The constructor leaves these null; whoever builds the holder assigns them.
     */
    public View rootView;
    public TextView amountView;
    public TextView classView;
    public View loadButton;

    public ResultViews(View view) {
        super(view);
    }
}

package test;

import android.content.Context;
import android.widget.Button;

/**
 * Puts the label of a saved journey date (today, yesterday, ... or the date) on the date button,
 * on the UI thread.
 */
public final class DateTask implements Runnable {
    public final Button button;
    public final Context context;
    /**
     * These are epoch milliseconds. Post run to the UI thread, since it sets the button's text.
     */
    public final long date;

    public DateTask(Button button, Context context, long date) {
        this.button = button;
        this.context = context;
        this.date = date;
    }

    @Override
    public final void run() {
        button.setText(TrainUtils.formatRelativeDate(context, date));
    }
}

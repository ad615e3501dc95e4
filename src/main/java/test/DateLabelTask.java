package test;

import android.widget.Button;

/**
 * Puts the label of the journey date taken from the intent (kind 0: a live_date, kind 1: a PNR's
 * date) on the date button, on the UI thread.
 */
public final class DateLabelTask implements Runnable {
    public final Button button;
    public final String label;
    /**
     * kind is stored but run treats both kinds alike; post this to the UI thread, since it sets
     * the button's text.
     */
    public final int kind;

    public DateLabelTask(Button button, String label, int kind) {
        this.button = button;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final void run() {
        button.setText(label);
    }
}

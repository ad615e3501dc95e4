package test;

import androidx.appcompat.widget.AppCompatButton;

/**
 * With a button: shows the running status mode on it (label and icon of the mode index). As the
 * base of AlarmRunnable: the station alarm screen (host) on whose behalf an alarm is created.
 */
public class AlarmTaskHolder implements Runnable {
    public final Object host;
    public final AppCompatButton button;
    public final String[] labels;
    public final int index;
    public final int[] icons;

    /**
     * Holder built for run(): the host is null and run() reads the label and icon at index.
     */
    public AlarmTaskHolder(AppCompatButton button, String[] labels, int index, int[] icons) {
        this.host = null;
        this.button = button;
        this.labels = labels;
        this.index = index;
        this.icons = icons;
    }

    /**
     * Holder that only carries the host; button, labels and icons stay null, so run() must not be
     * called on it.
     */
    public AlarmTaskHolder(Object host) {
        this.host = host;
        this.button = null;
        this.labels = null;
        this.index = 0;
        this.icons = null;
    }

    /**
     * Needs the button constructor, and index must be valid in both labels and icons.
     */
    @Override
    public void run() {
        button.setText(labels[index]);
        button.setCompoundDrawablesWithIntrinsicBounds(icons[index], 0, 0, 0);
    }
}

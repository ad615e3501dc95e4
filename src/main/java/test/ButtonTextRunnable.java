/*
 * Sets a button's label from a day offset when run, so the change can be queued and performed
 * later as a Runnable. Offsets 1 and 2 give the yesterday string, 4 gives R.string.dby, 5 gives
 * tomorrow, and 0, 3 or any other value show today.
 */
package test;

import androidx.appcompat.widget.AppCompatButton;

import com.norratra.trackmytrain.R;

public final class ButtonTextRunnable implements Runnable {
    public final int dayOffset;
    public final AppCompatButton button;

    public ButtonTextRunnable(final AppCompatButton button, final int dayOffset) {
        this.dayOffset = dayOffset;
        this.button = button;
    }

    @Override
    public final void run() {
        // Each case passes a string resource id, so the text follows the device locale. A value
        // outside 0 to 5, such as -1 or 6, reaches the default and shows today.
        switch (dayOffset) {
            case 0: {
                button.setText(R.string.today);
                break;
            }
            case 1: {
                button.setText(R.string.yesterday);
                break;
            }
            case 2: {
                button.setText(R.string.yesterday);
                break;
            }
            case 3: {
                button.setText(R.string.today);
                break;
            }
            case 4: {
                button.setText(R.string.dby);
                break;
            }
            case 5: {
                button.setText(R.string.tomorrow);
                break;
            }
            default: {
                button.setText(R.string.today);
                break;
            }
        }
    }
}

/*
 * Turns the spinner's selected class into the activity's destinationCode. Every kind takes the
 * same path on selection, because the switch has only a default branch.
 */
package test;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

/**
 * Selection listener of the seat-availability activity's class spinner (the list popup and
 * SearchView kinds 0 and 1 only ignore "nothing selected").
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    /**
     * Must be a SeatAvailabilityCalendarActivity when an item is selected, or the cast throws.
     */
    public final Object target;

    public SpinnerSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void clickAction(AdapterView adapterView) {
    }

    private final void dismissAction(AdapterView adapterView) {
    }

    private final void resetAction(AdapterView adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        Object target = this.target;
        switch (this.kind) {
            default:
                SeatAvailabilityCalendarActivity activity = (SeatAvailabilityCalendarActivity) target;
                // The position indexes activity.classes directly, so that list must match the
                // spinner's items.
                String cls = (String) activity.classes.get(position);
                if (cls.endsWith(")")) {
                    // Takes the text between the first "(" and the closing ")", so "Sleeper (SL)"
                    // gives "SL". If there is no "(", indexOf returns -1 and the result is the
                    // whole string without its last character.
                    activity.destinationCode = cls.substring(cls.indexOf("(") + 1, cls.length() - 1);
                    return;
                } else {
                    // Text without a closing parenthesis is used as it stands.
                    activity.destinationCode = cls;
                    return;
                }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView parent) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}

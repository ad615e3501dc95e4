package test;

import android.content.Intent;

import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;
import com.norratra.trackmytrain.PnrActivity;

import java.util.ArrayList;

/**
 * Kind 29: the seat availability of one class (fare, and the items per date). Kinds 3 and 27: the
 * action of a dialog's button (3: open the MIUI battery saver screen, 27: search the PNR). Other
 * kinds hold a pair of values.
 */
public final class AvailabilityData implements ValueReceiver {
    public final int kind;
    public Object first;
    public Object second;
    // "0" when unknown.
    public String fare;
    public ArrayList<AvailabilityItem> items;
    public Object owner;
    public Object value;

    /**
     * Kind 29 stores first and second as fare and items; every other kind keeps them as first and
     * second.
     */
    public AvailabilityData(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        if (kind == 29) {
            this.fare = (String) first;
            this.items = (ArrayList<AvailabilityItem>) second;
        } else {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Only the kind is set; every other field stays null.
     */
    public AvailabilityData(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Form used by run(): owner is the screen and value the action's argument.
     */
    public AvailabilityData(Object owner, int kind, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    /** The fetched availability of one class: kind 29. */
    public AvailabilityData(String fare, ArrayList<AvailabilityItem> items) {
        this(29, fare, items, false);
    }

    /** Kind 11 (a font request's reply): the typeface goes to the callback (first) on the handler (second), a failure code to its failure path. */
    public final void deliver(FontLoadResult result) {
        // Assumes first is the callback and second a Handler, so both results are posted to that
        // handler's thread.
        if (result.typeface != null) {
            ((android.os.Handler) this.second).post(new ActionRunnable(this.first, 12, result.typeface));
        } else {
            ((android.os.Handler) this.second).post(new ViewTask(result.result, 1, this.first));
        }
    }

    @Override
    public final void run(Object obj) {
        // obj is ignored; kinds other than 3 and 27 do nothing.
        switch (this.kind) {
            case 3:
                AlarmPermissionActivity activity = (AlarmPermissionActivity) this.owner;
                // The screen cannot tell whether the user chose "No restrictions", so the step counts as done.
                activity.batteryOptimisationIgnored = true;
                // value must be the Intent for the battery saver screen.
                activity.startActivity((Intent) this.value);
                return;
            case 27:
                PnrActivity pnrActivity = (PnrActivity) this.owner;
                // value must be the PNR as a String.
                String pnr = (String) this.value;
                // The PNR is stored and shown in the input before the status fetch starts.
                pnrActivity.pnrText = pnr;
                pnrActivity.pnrInput.setText(pnr);
                pnrActivity.fetchPnrStatus(pnr, true);
                return;
            default:
                return;
        }
    }
}

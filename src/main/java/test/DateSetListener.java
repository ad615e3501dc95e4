/*
 * Stores the picked day on the search screen twice, as a Date and as a yyyyMMdd string, and shows
 * it in the screen's own dateFormat.
 */
package test;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The journey date picked on the seat availability search screen. */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SeatAvailabilityActivity activity;

    public DateSetListener(SeatAvailabilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time of day, so the stored date is local midnight
        // rather than the moment of picking.
        calendar.clear();
        // The month is zero-based, exactly as the picker passes it.
        calendar.set(year, month, dayOfMonth);
        activity.selectedDate = calendar.getTime();
        // The results screen and its requests take the date as yyyyMMdd.
        activity.travelDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(activity.selectedDate);
        ((TextView) activity.findViewById(R.id.jdate)).setText(activity.dateFormat.format(activity.selectedDate));
    }
}

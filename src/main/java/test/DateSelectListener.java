package test;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A start date picked in the calendar of the running-status screen: it becomes the journey date,
 * the date button shows it, the day headers are redrawn and the status is fetched again.
 */
public final class DateSelectListener implements DatePickerDialog.OnDateSetListener {
    public final TrainStatusActivity activity;
    public final View view;
    public final TrainStatusActivity owner;

    public DateSelectListener(TrainStatusActivity activity, View view, TrainStatusActivity owner) {
        this.activity = activity;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        TrainStatusActivity act = owner;
        // The picker works in India time, as dateselect opens it.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        calendar.set(year, month, dayOfMonth);
        act.selectedDate = calendar.getTime();
        // Index 4 is "Other date" in the date chooser.
        act.dateOption = 4;
        act.dateText = TrainUtils.formatRelativeDate(act, act.selectedDate.getTime());
        ((AppCompatButton) act.findViewById(R.id.date)).setText(act.dateText);
        act.updateDateHeaders();
        TrainStatusActivity.scheduleRefresh(act, act.trackMode == 2 ? 15 : act.fetchIntervalSec);
    }
}

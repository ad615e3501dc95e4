package test;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainBetweenStationsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A date picked in a calendar, by kind:
 * 0 the train's start date on the alarm screen (listener the AlarmActivity, format the date's
 * display form): stored as its startDate and shown in its "date" view;
 * 1 the journey date of the trains-between-stations list (listener a DialogChoiceListener whose owner
 * is that screen): only the trains running on it stay listed (TrainSearchTask mode 1).
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final Object listener;
    public final int kind;
    public final SimpleDateFormat format;

    public DatePickedListener(Object listener, int kind, SimpleDateFormat format) {
        this.listener = listener;
        this.kind = kind;
        this.format = format;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        switch (kind) {
            case 0: {
                AlarmActivity activity = (AlarmActivity) listener;
                activity.startDate = cal.getTime();
                TextView shown = activity.findViewById(R.id.date);
                if (shown != null) {
                    shown.setText(format.format(activity.startDate));
                }
                return;
            }
            default:
                ((TrainBetweenStationsActivity) ((DialogChoiceListener) listener).owner).journeyDate = cal.getTime();
                new TrainSearchTask(this).start();
        }
    }
}

package test;

import android.view.View;
import android.widget.RadioGroup;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.R;

/**
 * The station alarm's mode: the first choice (0, "Inside Train") follows the phone by the cell
 * towers around it, the second (1, "Internet") the train's live running status, which needs the
 * train's start date.
 */
public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AlarmActivity activity;
    public final MaterialTextView disclaimer;

    public RadioChangeListener(AlarmActivity activity, MaterialTextView disclaimer) {
        this.activity = activity;
        this.disclaimer = disclaimer;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Index among all the group's children, so views placed before the buttons would shift it.
        activity.alarmMode = group.indexOfChild(group.findViewById(checkedId));
        // The disclaimer is shown for both modes.
        disclaimer.setVisibility(View.VISIBLE);
        // Only mode 1 needs the start date; mode 0 hides the date field.
        if (activity.alarmMode == 1) {
            disclaimer.setText("Uses Internet to follow the live running status of your train. Choose the date on which the train starts from its origin.");
            activity.findViewById(R.id.date).setVisibility(View.VISIBLE);
        } else {
            disclaimer.setText("Works without Internet, only when you are inside the train: your position is found from the cell towers around you.");
            activity.findViewById(R.id.date).setVisibility(View.GONE);
        }
    }
}

package test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * A recent-train row of the home screen ("12345    Name") opens that train's running status; a seat
 * of the coach layout with a passenger on it shows that passenger's booking.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final Object owner;
    public final View view;
    public final Object value;

    public HistoryClickListener(HomeActivity activity, View view, String entry) {
        this.owner = activity;
        this.view = view;
        this.value = entry;
    }

    public HistoryClickListener(Passenger passenger, View view, Activity activity) {
        this.owner = activity;
        this.view = view;
        this.value = passenger;
    }

    @Override
    public final void onClick(View v) {
        // A passenger value marks the coach-seat use; owner is then any Activity, not the home
        // screen.
        if (value instanceof Passenger) {
            Passenger p = (Passenger) value;
            TrainUtils.showToast((Activity) owner, p.name + "\n" + p.currentCoach + " " + p.currentBerth + " (" + p.currentStatus + ")");
            return;
        }
        HomeActivity activity = (HomeActivity) owner;
        // The train number is the text before the first space, e.g. "12345    Name" gives "12345";
        // trim drops leading blanks first.
        String trno = ((String) value).trim().split(" ")[0];
        Intent intent = new Intent(activity, TrainStatusActivity.class);
        intent.putExtra("trno", trno);
        activity.startActivity(intent);
    }
}

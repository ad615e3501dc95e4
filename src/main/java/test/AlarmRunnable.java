/*
 * Checks run in order and each failure stops the run: an alarm already saved for the same train
 * and station gives message 0, an unknown station or an out-of-range distance gives message 1, and
 * only then is the record filled and the permission screen started. Messages are posted with
 * runOnUiThread, and any exception goes to ActionRunnable 8.
 */
package test;

import android.content.Intent;
import android.database.Cursor;

import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;

import java.util.Date;

/**
 * Builds the station alarm the user chose (train, station, kilometres before it, mode) and opens
 * the permission screen to set it; refuses an alarm that exists already or a distance that lies
 * before the train's origin.
 */
public final class AlarmRunnable extends AlarmTaskHolder {
    public final String trainNumber;
    public final String stationCode;
    public final int distanceKm;

    public AlarmRunnable(AlarmActivity activity, String trainNumber, String stationCode, int distanceKm) {
        super(activity);
        this.trainNumber = trainNumber;
        this.stationCode = stationCode;
        this.distanceKm = distanceKm;
    }

    @Override
    public final void run() {
        AlarmActivity activity = (AlarmActivity) this.host;
        try {
            for (AlarmRecord saved : AlarmScheduler.getSavedAlarms(activity.activity)) {
                if (saved.train.trainNumber.equals(trainNumber) && saved.stationCode.equals(stationCode)) {
                    activity.runOnUiThread(new AlarmToastRunnable(this, 0));
                    return;
                }
            }
            TrainRoute route = new TrainRoute();
            route.context = activity.activity;
            route.trainNumber = trainNumber;
            route.load();
            int stationIndex = route.routeStationCodes.indexOf(stationCode);
            // The distance must lie in 0 up to, but not including, the station's value in
            // route.distances: for a station at 120 this accepts 0 to 119.
            if (stationIndex == -1 || distanceKm < 0 || distanceKm >= ((Integer) route.distances.get(stationIndex)).intValue()) {
                activity.runOnUiThread(new AlarmToastRunnable(this, 1));
                return;
            }
            AlarmRecord rec = new AlarmRecord();
            // Seconds since the epoch, cast to int, serve as the id and so as the PendingIntent
            // request code.
            rec.id = (int) (new Date().getTime() / 1000);
            rec.train = route;
            rec.trainName = trainName(activity, trainNumber);
            rec.stationCode = stationCode;
            // The chooser's label is "name\n(time)".
            rec.stationName = ((String) activity.stations.get(stationCode)).split("\n")[0];
            rec.distanceKm = distanceKm;
            // Mode 1 is online, and only then is startDate copied, because the live status lookup
            // is keyed by that date.
            rec.online = activity.alarmMode == 1;
            if (rec.online) {
                rec.startDate = activity.startDate;
            }
            // An online alarm follows the train's live status, so it does not need the phone's
            // location.
            rec.skipLocation = rec.online;
            activity.startActivity(new Intent(activity.activity, AlarmPermissionActivity.class).putExtra("alarm", rec));
        } catch (Exception e) {
            activity.runOnUiThread(new ActionRunnable(8, this, e, false));
        }
    }

    /**
     * Reads the name from the trains table of the "unf" database; an unknown train number gives an
     * empty string. The cursor is closed first, then the connection, on both the normal and the
     * failing path.
     */
    public static String trainName(AlarmActivity activity, String trainNumber) {
        DatabaseHelper dbHelper = new DatabaseHelper(activity.activity);
        dbHelper.openConnection("unf", false, false);
        try (Cursor cursor = dbHelper.database.rawQuery("select trname from trains where trno = ?", new String[]{trainNumber})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            dbHelper.closeConnection();
        }
    }
}

package test;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norratra.trackmytrain.Alarm.AlarmDisplayActivity;
import com.norratra.trackmytrain.Alarm.AlarmReceiver;
import com.norratra.trackmytrain.TrainStatusActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The station alarms: saved in the app's files, each one checked by an exact AlarmManager alarm
 * that AlarmReceiver handles; a check finds the train's position and either sets the next check or
 * rings (AlarmDisplayActivity).
 */
public class AlarmScheduler {

    public static final String ALARMS_FILE = "alarms.dat";
    // A saved alarm whose check is this far in the past is over.
    public static final long EXPIRED_AFTER_MS = 6 * 3600 * 1000L;
    // Speed assumed to time the next check, in km per hour.
    public static final int CHECK_SPEED_KMPH = 100;

    /**
     * Synchronized on the class, like saveAlarms and the blocks in schedule and deleteAlarm, so a
     * read-change-save of the file is never interleaved.
     */
    public static synchronized ArrayList<AlarmRecord> getSavedAlarms(Context context) {
        File file = new File(context.getFilesDir(), ALARMS_FILE);
        // No file yet means no alarms.
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList<AlarmRecord>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            TrainUtils.logMessage("saved alarms unreadable: " + e);
            return new ArrayList<>();
        }
    }

    /**
     * Rewrites the whole list. Callers hold the class lock across their read, change and save.
     */
    public static synchronized void saveAlarms(Context context, ArrayList<AlarmRecord> alarms) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), ALARMS_FILE)))) {
            out.writeObject(alarms);
        }
    }

    /**
     * Returns -1 when no alarm has the id.
     */
    public static int indexOf(ArrayList<AlarmRecord> alarms, int id) {
        for (int i = 0; i < alarms.size(); i++) {
            if (alarms.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    /** True while the alarm is saved, i.e. it was neither deleted nor has it rung. */
    public static boolean isEnabled(Context context, AlarmRecord rec) {
        return indexOf(getSavedAlarms(context), rec.id) != -1;
    }

    public static PendingIntent pendingIntent(Context context, AlarmRecord rec) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarm", rec);
        // FLAG_UPDATE_CURRENT replaces the extra of an existing PendingIntent with the same
        // request code, so the receiver gets the latest record. FLAG_IMMUTABLE exists from M and
        // is required from Android 12.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Using rec.id as the request code keeps each alarm's PendingIntent distinct. It also lets
        // deleteAlarm rebuild the same one to cancel it.
        return PendingIntent.getBroadcast(context, rec.id, intent, flags);
    }

    /** Saves the alarm (replacing an earlier copy) and sets its check at rec.triggerTime. */
    public static void schedule(Context context, AlarmRecord rec) throws IOException {
        // Only the save is locked; setting the AlarmManager alarm happens outside the lock.
        synchronized (AlarmScheduler.class) {
            ArrayList<AlarmRecord> alarms = getSavedAlarms(context);
            int index = indexOf(alarms, rec.id);
            if (index == -1) {
                alarms.add(rec);
            } else {
                alarms.set(index, rec);
            }
            saveAlarms(context, alarms);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = pendingIntent(context, rec);
        // From Android 12, without the exact-alarm permission, setExactAndAllowWhileIdle throws
        // SecurityException. An inexact alarm is set instead, and it may fire late.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, rec.triggerTime, operation);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, rec.triggerTime, operation);
        }
        TrainUtils.logMessage("alarm check set at " + new Date(rec.triggerTime) + " for: " + rec);
    }

    /** Cancels the alarm's check and removes it from the saved alarms. */
    public static void deleteAlarm(Context context, AlarmRecord rec) throws IOException {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent matches by request code and target, not by extras, so a stale record
        // still cancels the right check.
        alarmManager.cancel(pendingIntent(context, rec));
        synchronized (AlarmScheduler.class) {
            ArrayList<AlarmRecord> alarms = getSavedAlarms(context);
            int index = indexOf(alarms, rec.id);
            if (index != -1) {
                alarms.remove(index);
                saveAlarms(context, alarms);
            }
        }
    }

    /** After a reboot the AlarmManager has forgotten the checks: sets them again. */
    public static void rescheduleAll(Context context) {
        long now = new Date().getTime();
        for (AlarmRecord rec : getSavedAlarms(context)) {
            // A check that fell due while the phone was off is set 30 s ahead instead of at a past
            // time.
            if (rec.triggerTime < now) {
                rec.triggerTime = now + 30000L;
            }
            try {
                schedule(context, rec);
            } catch (IOException e) {
                e.printStackTrace();
                TrainUtils.logMessage("failure in rescheduling alarm after boot: " + e + " for: " + rec);
            }
        }
    }

    /** Drops the alarms that are over: their last check is long past, so none is pending. */
    public static void cancelAlarms(Context context) {
        long now = new Date().getTime();
        for (AlarmRecord rec : getSavedAlarms(context)) {
            // The check is more than 6 h overdue. For example, one due at 10:00 is removed from
            // 16:00 on.
            if (rec.triggerTime < now - EXPIRED_AFTER_MS) {
                try {
                    deleteAlarm(context, rec);
                    TrainUtils.logMessage("removed expired alarm: " + rec);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Finds how far the train is from the point where the alarm must ring. Returns the time of the
     * next check, or -1 when ringing: if ring is true the alarm screen is opened and the alarm is
     * removed; otherwise (the first check, when the alarm is set) a check in a few seconds is
     * returned so that it rings from there.
     */
    public static long nextTriggerTime(Context context, AlarmRecord rec, boolean ring) throws Exception {
        TrainRoute route = rec.train;
        List codes = route.routeStationCodes;
        // The station is expected on the route, which AlarmRunnable checks before an alarm is
        // made.
        int stationIndex = codes.indexOf(rec.stationCode);
        double remainingKm;
        boolean crossed;
        if (rec.online) {
            // English locale, so the date digits are ASCII, e.g. 20240105 style.
            String response = AppUtils.fetchLiveStatus(route.trainNumber,
                    new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(rec.startDate), "");
            JSONObject parsed = new JSONObject(response);
            JSONObject error = parsed.optJSONObject("error");
            // Both "not running" and a full cancellation end the check with
            // TrainCancelledException. The message tells the caller which case it was.
            if (error != null && error.optString("message").toLowerCase(Locale.ENGLISH).contains("not running")) {
                throw new Exception("TrainCancelledException");
            }
            JSONObject status = parsed.getJSONObject("availableStatusData");
            JSONObject cancellation = status.optJSONObject("cancellation");
            if (cancellation != null && cancellation.optBoolean("fully_cancelled")) {
                throw new Exception("TrainCancelledException");
            }
            if (!status.getBoolean("started")) {
                throw new Exception("NotStartedYetException");
            }
            int lastIndex = codes.indexOf(status.getString("last_known_stn"));
            // Distance run is the last known station's km plus how far past it the train is. For
            // example, 200 + 12.5 = 212.5 km; with the station at 250 km, 37.5 km are left.
            double travelledKm = ((Integer) route.distances.get(lastIndex)).intValue() + status.getDouble("last_known_distance");
            remainingKm = ((Integer) route.distances.get(stationIndex)).intValue() - travelledKm;
            // Negative remaining distance means the train is past the station.
            crossed = remainingKm < 0;
        } else {
            // Offline: the position comes from the cell towers.
            ArrayList cells = TowerLocator.collectCellInfo(context, false);
            double[] latLon = TowerLocator.resolveCellLocation(context, cells);
            String[] nearest = TrainStatusActivity.findNearestStation(latLon[0], latLon[1], route.latitudes, route.longitudes, codes);
            // Null means no station on the route matched the position.
            if (nearest == null) {
                throw new Exception("NotInsideTrainException");
            }
            int lastIndex = Integer.parseInt(nearest[1]);
            // Straight-line distance from the position to the station.
            remainingKm = TrainUtils.calculateDistanceKm(latLon[0], latLon[1],
                    (Double) route.latitudes.get(stationIndex), (Double) route.longitudes.get(stationIndex));
            // Crossed if the nearest station is after the target, or is the target with a status
            // of departed or some km from it.
            crossed = lastIndex > stationIndex || lastIndex == stationIndex
                    && (nearest[0].startsWith("Departed") || nearest[0].contains(" Kms from "));
        }
        TrainUtils.logMessage("alarm check: " + remainingKm + " kms to " + rec.stationCode + ", crossed: " + crossed);
        long now = new Date().getTime();
        // Rings once crossed or within distanceKm of the station.
        if (crossed || remainingKm <= rec.distanceKm) {
            if (!ring) {
                // At setup the alarm is already due, so a check 5 s later rings it.
                return now + 5000L;
            }
            // Removed before the screen opens, so isEnabled is false and no further check is set.
            deleteAlarm(context, rec);
            context.startActivity(new Intent(context, AlarmDisplayActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("alarm", rec)
                    .putExtra("crossed", crossed));
            return -1L;
        }
        // Half the time the train needs to reach the ringing point, between one and thirty minutes.
        long wait = (long) ((remainingKm - rec.distanceKm) * 3600000L / CHECK_SPEED_KMPH / 2);
        // For example, 30 km left gives 30 × 3,600,000 / 100 / 2 = 540,000 ms, 9 minutes. Under
        // about 3.3 km the 1-minute floor applies; above 100 km, the 30-minute cap.
        return now + Math.max(60000L, Math.min(wait, 30 * 60000L));
    }

    /**
     * Kotlin's closeFinally, kept in this class for OkHttp's response body: closes the
     * source; a failure while closing is added to cause when there is one, else thrown.
     */
    public static void closeWithFailure(java.io.Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // With no earlier failure, the close failure is thrown, wrapped as unchecked.
            if (cause == null) {
                throw new IllegalStateException(closeFailure);
            }
            // Otherwise it is attached to cause so that the first failure is not hidden.
            cause.addSuppressed(closeFailure);
        }
    }

    /** The rating dialog's store ("awesome_app_rate"): launch count, thresholds and the user's answers. */
    public static android.content.SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);
    }

    // Play services' SafeParcelWriter, kept in this class: a field is an int header
    // (size << 16 | id, or 0xFFFF0000 | id followed by the size), then its data.

    public static int beginObject(android.os.Parcel parcel, int id) {
        // The size is not known yet: writes the long header form with a 0 placeholder. Returns the
        // position where the data starts.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int beginHeader(android.os.Parcel parcel, int id) {
        return beginObject(parcel, id);
    }

    public static void finishObject(android.os.Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Goes back 4 bytes to the placeholder, writes the size, then returns to the end. For
        // example, start 100 and end 132 give 32.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void endHeader(android.os.Parcel parcel, int start) {
        finishObject(parcel, start);
    }

    public static void finishHeader(android.os.Parcel parcel, int start) {
        finishObject(parcel, start);
    }

    public static void writeHeader(android.os.Parcel parcel, int id, int size) {
        // Sizes from 0xFFFF up do not fit the upper 16 bits, whose all-ones value marks the long
        // form. For example, size 8 with id 2 gives 0x00080002.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeFieldHeader(android.os.Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeBinder(android.os.Parcel parcel, int id, android.os.IBinder binder) {
        // A null value writes nothing, so the field is absent.
        if (binder == null) return;
        int start = beginObject(parcel, id);
        parcel.writeStrongBinder(binder);
        finishObject(parcel, start);
    }

    public static void writeParcelable(android.os.Parcel parcel, int id, android.os.Parcelable value, int flags) {
        if (value == null) return;
        int start = beginObject(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObject(parcel, start);
    }

    public static void writeBundle(android.os.Parcel parcel, int id, android.os.Bundle bundle) {
        if (bundle == null) return;
        int start = beginObject(parcel, id);
        parcel.writeBundle(bundle);
        finishObject(parcel, start);
    }

    public static void writeList(android.os.Parcel parcel, int id, java.util.List list) {
        if (list == null) return;
        int start = beginObject(parcel, id);
        parcel.writeList(list);
        finishObject(parcel, start);
    }

    /** Play services' Objects.equal. */
    public static boolean objectsEqual(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    /**
     * Kotlin coroutines' updateUndispatchedCompletion: when context carries the undispatched marker, the
     * ThreadLocalCoroutine that continuation's frames lead to keeps the thread state to put back; null otherwise.
     */
    public static ThreadLocalCoroutine createCoroutine(Continuation continuation, CoroutineContext context, Object oldValue) {
        // No marker in the context means there is nothing to restore.
        if (context.get(ContextKey.key) == null) {
            return null;
        }
        Continuation frame = continuation;
        // Follows completion links until the first frame that is not a ContinuationCore.
        while (frame instanceof ContinuationCore) {
            frame = ((ContinuationCore) frame).completion;
        }
        if (!(frame instanceof ThreadLocalCoroutine)) {
            return null;
        }
        ((ThreadLocalCoroutine) frame).updateThreadLocal(context, oldValue);
        return (ThreadLocalCoroutine) frame;
    }
}

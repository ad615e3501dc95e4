package test;

import android.graphics.Typeface;

import com.applandeo.materialcalendarview.utils.DateUtils;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runnable for the seat calendar. Action 0 reports host.lastError, action 1 asks for missing
 * details, and any other action runs a full availability load.
 */
public final class BackgroundRunnable2 implements Runnable {
    public final int action;
    public final SeatAvailabilityCalendarActivity host;

    public BackgroundRunnable2(SeatAvailabilityCalendarActivity seatAvailabilityCalendarActivity, int i) {
        this.action = i;
        this.host = seatAvailabilityCalendarActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Expects lastError to be set. The checks below match on its string form, and the
                // first match wins.
                Exception exc = this.host.lastError;
                if (exc instanceof UnknownHostException) {
                    TrainUtils.showToast(this.host.activity, "No Internet !");
                    return;
                } else if (exc.toString().contains("connectfailed")) {
                    TrainUtils.showToast(this.host.activity, "Connection Failed!\n Try again...");
                    return;
                } else if (this.host.lastError.toString().contains("timeout")) {
                    TrainUtils.showToast(this.host.activity, "Connection timedout!\n Try again...");
                    return;
                } else if (this.host.lastError.toString().contains("MaintenanceException")) {
                    this.host.activity.runOnUiThread(new MessageRunnable(this, 0));
                    return;
                } else if (this.host.lastError.toString().contains("BookingNotAllowedException") && this.host.loadCount == 0) {
                    this.host.activity.runOnUiThread(new MessageRunnable(this, 1));
                    return;
                } else if (this.host.lastError.toString().contains("TatkalOutOfDateException")) {
                    this.host.activity.runOnUiThread(new MessageRunnable(this, 2));
                    return;
                } else {
                    TrainUtils.showToast(this.host.activity, this.host.getString(R.string.server_error));
                    return;
                }
            case 1:
                TrainUtils.showToast(this.host.activity, "Please select All Details...");
                return;
            default:
                SeatAvailabilityCalendarActivity seatAvailabilityCalendarActivity = this.host;
                // Shows progress, then clears results and error from any earlier load before any
                // task can write new ones.
                seatAvailabilityCalendarActivity.activity.runOnUiThread(new ProgressRunnable(this, 0));
                seatAvailabilityCalendarActivity.availabilityByDate = new LinkedHashMap<>();
                seatAvailabilityCalendarActivity.lastError = null;
                // With either station missing, the load stops and action 1 is posted to the UI
                // thread.
                if (seatAvailabilityCalendarActivity.destinationCode == null || seatAvailabilityCalendarActivity.fromStation == null) {
                    seatAvailabilityCalendarActivity.activity.runOnUiThread(new BackgroundRunnable2(seatAvailabilityCalendarActivity, 1));
                } else {
                    // Four workers run the fetch tasks at once, all writing into the host's
                    // availabilityByDate, lastError and loadCount.
                    ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(4);
                    boolean[] runsOnDay = seatAvailabilityCalendarActivity.trainRunsOnDay;
                    // Day offset of the boarding station, looked up by that station's index in
                    // stationCodes.
                    int intValue = ((Integer) seatAvailabilityCalendarActivity.dayCounts.get(seatAvailabilityCalendarActivity.stationCodes.indexOf(seatAvailabilityCalendarActivity.fromStation))).intValue();
                    // Stays null when runsOnDay is null or the train runs on none of the next
                    // seven days; the tasks get it as is.
                    Date date = null;
                    // find the nearest day within the next week on which the train runs
                    if (runsOnDay != null) {
                        int i = 0;
                        while (true) {
                            if (i >= 7) {
                                break;
                            }
                            Date date2 = new Date();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date2);
                            // Calendar field 6 is DAY_OF_YEAR, so this moves i days ahead of
                            // today.
                            calendar.add(6, i);
                            // Field 7 is DAY_OF_WEEK (1 = Sunday). This gives the origin's
                            // weekday, 0 = Sunday: boarding on Tuesday (3) with offset 1 gives
                            // (3-1-1)%7 = 1, Monday.
                            int i2 = ((calendar.get(7) - 1) - intValue) % 7;
                            // Java's % keeps the sign, so Sunday with offset 1 gives -1, which
                            // becomes 6 (Saturday).
                            if (i2 < 0) {
                                i2 += 7;
                            }
                            if (runsOnDay[i2]) {
                                TrainUtils.logMessage("got near valid date as: " + new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(calendar.getTime()));
                                date = calendar.getTime();
                                break;
                            }
                            i++;
                        }
                    }
                    seatAvailabilityCalendarActivity.loadCount = 0;
                    // Queues 21 tasks with start offsets 0, 6, 12, ... 120.
                    for (int i3 = 0; i3 <= 120; i3 += 6) {
                        TrainUtils.logMessage("i: " + i3);
                        newFixedThreadPool.execute(new DeferredTask(i3, 2, seatAvailabilityCalendarActivity, date));
                    }
                    newFixedThreadPool.shutdown();
                    try {
                        // Blocks until every task finishes or 100000 seconds pass, so this action
                        // has to run off the UI thread.
                        newFixedThreadPool.awaitTermination(100000L, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The error is always reported. The load ends here unless it is
                    // BookingNotAllowedException and some dates already loaded; then partial
                    // results are still drawn.
                    if (seatAvailabilityCalendarActivity.lastError != null) {
                        seatAvailabilityCalendarActivity.activity.runOnUiThread(new BackgroundRunnable2(seatAvailabilityCalendarActivity, 0));
                        if (!seatAvailabilityCalendarActivity.lastError.toString().contains("BookingNotAllowedException") || seatAvailabilityCalendarActivity.loadCount == 0) {
                            seatAvailabilityCalendarActivity.activity.runOnUiThread(new ProgressRunnable(this, 1));
                            return;
                        }
                    }
                    ArrayList arrayList = new ArrayList();
                    Iterator<String> it = seatAvailabilityCalendarActivity.availabilityByDate.keySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // All keys have been read, so the collected labels go to the UI thread
                            // as action 25.
                            seatAvailabilityCalendarActivity.activity.runOnUiThread(new ActionRunnable(25, seatAvailabilityCalendarActivity, arrayList, false));
                            break;
                        }
                        String next = it.next();
                        try {
                            // Dates without a status get no label. Keys are parsed as dd-MM-yyyy.
                            if (seatAvailabilityCalendarActivity.availabilityByDate.get(next) != null) {
                                DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                Calendar calendar2 = Calendar.getInstance();
                                calendar2.setTime(dateFormat.parse(next));
                                Object[] parseAvailabilityStatus = SeatAvailabilityCalendarActivity.parseAvailabilityStatus((String) seatAvailabilityCalendarActivity.availabilityByDate.get(next));
                                String str = (String) parseAvailabilityStatus[0];
                                int color = seatAvailabilityCalendarActivity.activity.getResources().getColor(((Integer) parseAvailabilityStatus[1]).intValue());
                                Typeface typeface = Typeface.DEFAULT_BOLD;
                                DateLabel dateLabel = new DateLabel();
                                DateUtils.setMidnight(calendar2);
                                dateLabel.date = calendar2;
                                dateLabel.label = str;
                                dateLabel.color = color;
                                dateLabel.typeface = typeface;
                                dateLabel.textSize = 10.5f;
                                arrayList.add(dateLabel);
                            }
                        } catch (ParseException unused) {
                            break;
                        }
                    }
                }
                // Every path that gets here hides the progress, including the missing-station
                // path.
                seatAvailabilityCalendarActivity.activity.runOnUiThread(new ProgressRunnable(this, 1));
                return;
        }
    }
}

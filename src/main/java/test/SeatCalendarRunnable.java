/*
 * Drives the host activity's seat-availability calendar by action code. Action 0 reports the
 * recorded lastError as a toast or message, and action 1 asks for missing details. Any other code
 * does a full load that blocks the running thread: it shows progress, finds the nearest running
 * date in the coming week, runs 21 DeferredTask jobs on a four-thread pool, waits for them, and
 * turns each stored availability string into a DateLabel posted to the UI thread. Before the jobs
 * start it resets the host's availabilityByDate, lastError and loadCount, and it reads them again
 * after the pool finishes.
 */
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

public final class SeatCalendarRunnable implements Runnable {
    public final int action;
    public final SeatAvailabilityCalendarActivity host;

    public SeatCalendarRunnable(SeatAvailabilityCalendarActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // exc.toString() throws if lastError is null, so this action needs a recorded
                // error. Each check returns, so an error matching several patterns gets the first
                // message in this order.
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
                SeatAvailabilityCalendarActivity host = this.host;
                host.activity.runOnUiThread(new ProgressRunnable(this, 0));
                host.availabilityByDate = new LinkedHashMap<>();
                host.lastError = null;
                // Without both stations no jobs run; the missing-details toast is posted, and the
                // final ProgressRunnable(1) at the end is still posted.
                if (host.destinationCode == null || host.fromStation == null) {
                    host.activity.runOnUiThread(new SeatCalendarRunnable(host, 1));
                } else {
                    ExecutorService pool = Executors.newFixedThreadPool(4);
                    boolean[] runsOnDay = host.trainRunsOnDay;
                    // The boarding station's day offset from the origin, read from dayCounts at
                    // that station's position in stationCodes.
                    int boardingDayOffset = ((Integer) host.dayCounts.get(host.stationCodes.indexOf(host.fromStation))).intValue();
                    Date date = null;
                    // find the nearest day within the next week on which the train runs
                    if (runsOnDay != null) {
                        // Checks today and the next six days. If none of them maps to a running
                        // weekday, or runsOnDay is null, date stays null and the jobs receive
                        // null.
                        int i = 0;
                        while (true) {
                            if (i >= 7) {
                                break;
                            }
                            Date today = new Date();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(today);
                            // Moves i days ahead of today.
                            calendar.add(Calendar.DAY_OF_YEAR, i);
                            // DAY_OF_WEEK is 1 for Sunday. This gives the origin's
                            // weekday, 0 = Sunday: boarding on Tuesday (3) with offset 1 gives
                            // (3-1-1)%7 = 1, Monday.
                            int originWeekday = ((calendar.get(Calendar.DAY_OF_WEEK) - 1) - boardingDayOffset) % 7;
                            // Java's % keeps the dividend's sign, so a Sunday boarding with offset
                            // 1 gives -1, which becomes 6, Saturday.
                            if (originWeekday < 0) {
                                originWeekday += 7;
                            }
                            if (runsOnDay[originWeekday]) {
                                TrainUtils.logMessage("got near valid date as: " + new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(calendar.getTime()));
                                date = calendar.getTime();
                                break;
                            }
                            i++;
                        }
                    }
                    // Reset before the jobs start, so the loadCount checks made after the pool
                    // finishes never see a value left from an earlier load.
                    host.loadCount = 0;
                    // Offsets 0, 6, …, 120 give 21 jobs, and every job gets the same start date.
                    for (int offset = 0; offset <= 120; offset += 6) {
                        TrainUtils.logMessage("i: " + offset);
                        pool.execute(new DeferredTask(offset, 2, host, date));
                    }
                    pool.shutdown();
                    try {
                        // Blocks until all jobs end or the timeout passes. An interrupt is only
                        // printed, and the code then continues with whatever results exist.
                        pool.awaitTermination(100000L, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (host.lastError != null) {
                        host.activity.runOnUiThread(new SeatCalendarRunnable(host, 0));
                        // After the error is reported, the load stops here unless the error is
                        // BookingNotAllowed with a nonzero loadCount; in that case the results
                        // gathered so far are still labeled.
                        if (!host.lastError.toString().contains("BookingNotAllowedException") || host.loadCount == 0) {
                            host.activity.runOnUiThread(new ProgressRunnable(this, 1));
                            return;
                        }
                    }
                    ArrayList labels = new ArrayList();
                    Iterator<String> it = host.availabilityByDate.keySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            host.activity.runOnUiThread(new ActionRunnable(25, host, labels, false));
                            break;
                        }
                        String key = it.next();
                        try {
                            if (host.availabilityByDate.get(key) != null) {
                                // A key that fails to parse as dd-MM-yyyy breaks the loop and
                                // skips the ActionRunnable post, so no labels reach the UI for
                                // this load.
                                DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                Calendar labelDay = Calendar.getInstance();
                                labelDay.setTime(dateFormat.parse(key));
                                // Element 0 is the label text; element 1 is a color resource id,
                                // resolved here to a color value.
                                Object[] status = SeatAvailabilityCalendarActivity.parseAvailabilityStatus((String) host.availabilityByDate.get(key));
                                String label = (String) status[0];
                                int color = host.activity.getResources().getColor(((Integer) status[1]).intValue());
                                Typeface typeface = Typeface.DEFAULT_BOLD;
                                DateLabel dateLabel = new DateLabel();
                                DateUtils.setMidnight(labelDay);
                                dateLabel.date = labelDay;
                                dateLabel.label = label;
                                dateLabel.color = color;
                                dateLabel.typeface = typeface;
                                dateLabel.textSize = 10.5f;
                                labels.add(dateLabel);
                            }
                        } catch (ParseException unused) {
                            break;
                        }
                    }
                }
                // Reached after a full load, after the missing-stations branch and after a parse
                // failure; only the early error return above skips it, because that branch posts
                // its own.
                host.activity.runOnUiThread(new ProgressRunnable(this, 1));
                return;
        }
    }
}

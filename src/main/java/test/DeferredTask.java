package test;

import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Kind 2: one fetch of the seat calendar, for the six days starting offsetDays after the first
 * running date (today when there is none); it fills the activity's availabilityByDate and counts
 * the loads, or keeps the error in lastError.
 */
public class DeferredTask implements Runnable {
    public final int offsetDays;
    public final int kind;
    public final SeatAvailabilityCalendarActivity activity;
    public final Date date;

    public DeferredTask(int offsetDays, int kind, SeatAvailabilityCalendarActivity activity, Date date) {
        this.offsetDays = offsetDays;
        this.kind = kind;
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void run() {
        SeatAvailabilityCalendarActivity host = this.activity;
        Calendar calendar = Calendar.getInstance();
        // Without a date the days count from the current moment of today.
        if (this.date != null) {
            calendar.setTime(this.date);
        }
        // add carries across month and year ends: offsetDays 6 from the 28th of a 30-day month
        // gives the 4th of the next.
        calendar.add(Calendar.DAY_OF_YEAR, this.offsetDays);
        String dateText = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(calendar.getTime());
        // availabilityByDate is a plain LinkedHashMap, so the workers fill it one at a time.
        synchronized (host) {
            // The lock is held for the whole fetch, so the workers' requests run one after
            // another.
            try {
                host.fetchAvailability(host.trainNo, host.fromStation, host.destinationCode, dateText, host.toStation, host.quota);
                // Only successes are counted; on a failure lastError keeps just the latest
                // exception.
                host.loadCount++;
            } catch (Exception e) {
                e.printStackTrace();
                host.lastError = e;
            }
        }
    }
}

package test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Works out how late a train is from a reported position: the scheduled time at that point of the
 * route, interpolated by km between the main (timetabled) stations, against the time the position
 * was reported.
 */
public final class DelayCalculator {

    /**
     * in[0] is the status text, in[1] the route code of the station the position refers to, in[2]
     * the km from that station ("arr" when standing at it) and in[5] the minutes since the position
     * was reported. Times are "d HH:mm" with d the zero-based day of the journey, counted from
     * journeyDate ("dd MMM yyyy"). Returns {delay in minutes (negative when early), km travelled
     * from the origin}.
     */
    public static int[] computeDelays(String[] in, List<String> stationCodes, List<Integer> stationKmList,
                                      List<String> arrivalTimes, List<String> departureTimes,
                                      List<String> mainStations, String journeyDate) throws ParseException {
        // An unknown station throws here rather than reading index -1 further on.
        int index = stationCodes.indexOf(in[1]);
        if (index == -1) {
            throw new IllegalArgumentException("station " + in[1] + " is not on the route");
        }
        // A null status counts as empty, so only the plain add-the-km branch can apply.
        String status = in[0] == null ? "" : in[0];
        boolean atStation = "arr".equals(in[2]);
        // "arr" or a missing km means the position is the station itself.
        double offsetKm = atStation || in[2] == null ? 0.0 : Double.parseDouble(in[2]);
        double positionKm;
        // On the last station there is no station ahead, so the other branches decide.
        if (status.contains(" Kms to ") && index + 1 < stationCodes.size()) {
            // "n Kms to X" names the station ahead, while the code given is the one before it.
            positionKm = stationKmList.get(index + 1) - offsetKm;
        } else if (status.startsWith("Near ")) {
            // "Near X" is short of X, so the km is subtracted.
            positionKm = stationKmList.get(index) - offsetKm;
        } else {
            // Otherwise the train is past the station: a station at 120 km with in[2] "15" gives
            // 135.
            positionKm = stationKmList.get(index) + offsetKm;
        }

        int[] mainKms = new int[mainStations.size()];
        for (int i = 0; i < mainStations.size(); i++) {
            int routeIndex = stationCodes.indexOf(mainStations.get(i));
            // A main station missing from the route counts as km 0.
            mainKms[i] = routeIndex == -1 ? 0 : stationKmList.get(routeIndex);
        }
        Date start = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(journeyDate);

        long scheduled;
        // mainStations must not be empty, or mainKms[previous] below goes out of bounds.
        int last = mainKms.length - 1;
        int previous = 0;
        // previous ends as the highest index whose km is not past the position, or 0 when even the
        // first is past it.
        for (int i = 0; i <= last; i++) {
            if (mainKms[i] <= positionKm) {
                previous = i;
            }
        }
        if (mainKms[previous] == positionKm || previous == last) {
            // At a main station: its arrival when arriving or standing there, else its departure.
            boolean arrival = atStation || status.startsWith("Arrived") || previous == last;
            // The origin (index 0) has no arrival, so its departure is used even there.
            scheduled = toTime(start, arrival && previous > 0 ? arrivalTimes.get(previous) : departureTimes.get(previous));
        } else {
            long leave = toTime(start, departureTimes.get(previous));
            long reach = toTime(start, arrivalTimes.get(previous + 1));
            // With mains at 100 and 160 km, position 130 gives 0.5, so a 10:00 leave and 11:00
            // reach give 10:30.
            double fraction = (positionKm - mainKms[previous]) / (double) (mainKms[previous + 1] - mainKms[previous]);
            scheduled = leave + (long) ((reach - leave) * fraction);
        }

        // Fractional minutes are cut off: "12.7" gives 12.
        long minutesAgo = in[5] == null ? 0 : (long) Double.parseDouble(in[5]);
        long reported = Clock.now() - minutesAgo * 60000L;
        // Rounded to whole minutes; positive means late.
        int delay = (int) Math.round((reported - scheduled) / 60000.0);
        return new int[]{delay, (int) Math.round(positionKm)};
    }

    /** The moment of a "d HH:mm" schedule time of a journey starting on the given day. */
    public static long toTime(Date journeyStart, String dayTime) {
        String[] parts = dayTime.trim().split(" ");
        String[] clock = parts[1].split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(journeyStart);
        // "1 23:05" is the day after journeyDate at 23:05, in the device's time zone, as is the
        // parse of journeyDate.
        calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(clock[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

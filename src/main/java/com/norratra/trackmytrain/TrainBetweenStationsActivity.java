package com.norratra.trackmytrain;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import test.ActionRunnable;
import test.AlertDialogBuilder;
import test.BaseActivity;
import test.DatabaseHelper;
import test.DialogChoiceListener;
import test.LocaleHelper;
import test.RouteOrderComparator;
import test.SectionData;
import test.StationListAdapter;
import test.DatePickedListener;
import test.TrainSearchItem;
import test.TrainSearchTask;
import test.TrainUtils;

/**
 * Trains between two stations (extras "srccode"/"destcode", and the typed names "src"/"dest" for the
 * sides that have a code; one side may be empty). TrainSearchTask reads the trains, parseResults
 * finds where each boards and leaves, and categoriseAndShow lists them in sections, one per actual
 * station pair, sorted by departure, arrival or duration and optionally only those running on a
 * chosen date.
 */
public class TrainBetweenStationsActivity extends BaseActivity {
    /**
     * The order must match sortIndex: 0 is departure, 1 is arrival, 2 is duration. The index is
     * also the dialog's checked item.
     */
    public static final String[] SORT_NAMES = {"Departure", "Arrival", "Duration"};

    public TrainBetweenStationsActivity activity;
    public String sourceCode;
    public String destinationCode;
    public String source;
    public String destination;
    public long startTime;
    /**
     * categoriseAndShow casts every element to TrainSearchItem.
     */
    public ArrayList trains = new ArrayList();
    public int sortIndex = 0;
    public Date journeyDate;
    public RecyclerView resultsList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.trains_between);
        TrainUtils.runInBackground(this);
        activity = this;
        Bundle extras = getIntent().getExtras();
        // A missing code becomes "", which parseResults reads as the route's first or last
        // station. A null name shows as "" in the title.
        sourceCode = extras.getString("srccode", "");
        destinationCode = extras.getString("destcode", "");
        source = extras.getString("src");
        destination = extras.getString("dest");
        ((MaterialTextView) findViewById(R.id.tbtitle)).setText((source != null ? source : "") + "  →  " + (destination != null ? destination : ""));
        resultsList = findViewById(R.id.results);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        new TrainSearchTask(this).start();
    }

    public void back(View view) {
        finish();
    }

    /** Asks for the order of the trains; the choice re-sorts the list (DialogChoiceListener kind 6). */
    public void sort(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(R.string.sort_by);
        builder.setSingleChoiceItems(SORT_NAMES, sortIndex, new DialogChoiceListener(this, null, null, 6));
        builder.show();
    }

    /** Asks for a journey date; only the trains running on it stay listed (DatePickedListener kind 1). */
    public void date(View view) {
        Calendar cal = Calendar.getInstance();
        // The picker opens on the previously chosen date, or on today when none is chosen.
        if (journeyDate != null) {
            cal.setTime(journeyDate);
        }
        new DatePickerDialog(this, new DatePickedListener(new DialogChoiceListener(this, null, null, 6), 1, null),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Shows the chosen order and date on the two buttons. */
    public final void showChoices() {
        ((MaterialButton) findViewById(R.id.sortbtn)).setText(SORT_NAMES[sortIndex]);
        ((MaterialButton) findViewById(R.id.datebtn)).setText(journeyDate == null ? getString(R.string.any_day)
                : new SimpleDateFormat("EEE, dd MMM", Locale.ENGLISH).format(journeyDate));
    }

    /** The entries of a stored list such as ",A,,B," or "[a,b]". */
    public static List<String> listOf(String stored) {
        // Examples: ",A,,B," gives [A, B], "[a,b]" gives [a, b], and "" gives one empty entry. The
        // returned list has a fixed size.
        String inner = stored.replace("[", "").replace("]", "");
        // The length check keeps "," out of substring(1, 0), which would throw.
        if (inner.startsWith(",") && inner.endsWith(",") && inner.length() > 1) {
            return Arrays.asList(inner.substring(1, inner.length() - 1).split(",,"));
        }
        return Arrays.asList(inner.split(","));
    }

    /** Minutes from the start of the run for an entry "d HH:mm" (d the day of the run). */
    public static int minutesOf(String dayTime) {
        // The entry needs a space and "HH:mm", otherwise this throws. For example, "2 05:30" gives
        // 2*1440 + 330 = 3210.
        String[] parts = dayTime.trim().split(" ");
        String[] hm = parts[1].split(":");
        return Integer.parseInt(parts[0]) * 1440 + Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    /**
     * Turns the rows read by TrainSearchTask (trno, trname, gidlist, stnlist, arr, dep, validity,
     * runson, cancelled, dist, pf, arrexp, depexp) into one item per train that serves both ends in
     * order. An empty code stands for the route's first or last station.
     */
    public final ArrayList parseResults(ArrayList rows, String srcCode, String destCode, String srcGid, String destGid, ArrayList srcNear, ArrayList destNear) {
        // At least one end must be a station code.
        if (srcCode.equals("") && destCode.equals("")) {
            throw new UnsupportedOperationException();
        }
        ArrayList items = new ArrayList();
        // One connection serves all rows. The finally block closes it even if a malformed row
        // throws.
        DatabaseHelper db = new DatabaseHelper(activity);
        db.openConnection("unf", false, false);
        try {
            // This cache is shared by all rows, so each station name is queried at most once.
            HashMap<String, String> names = new HashMap<>();
            for (Object o : rows) {
                String[] row = (String[]) o;
                List<String> stations = listOf(row[3]);
                List<String> gids = listOf(row[2]);
                int from = srcCode.equals("") ? 0 : findStationIndex(gids, srcCode, "", stations, srcGid, srcNear, db);
                if (from < 0) continue;
                // The destination is searched only after the boarding station, starting from its
                // first occurrence on the route.
                int to = destCode.equals("") ? stations.size() - 1 : findStationIndex(gids, destCode, stations.get(from), stations, destGid, destNear, db);
                // This also drops trains that miss the destination (-1), and those where an empty
                // destination leaves to == from.
                if (to <= from) continue;
                List<String> arr = listOf(row[4]);
                List<String> dep = listOf(row[5]);
                List<String> dist = listOf(row[9]);
                List<String> pf = listOf(row[10]);
                List<String> arrexp = listOf(row[11]);
                List<String> depexp = listOf(row[12]);
                TrainSearchItem item = new TrainSearchItem();
                item.trainNo = row[0];
                item.trainName = row[1];
                item.from = nameOf(db, names, stations.get(from));
                item.to = nameOf(db, names, stations.get(to));
                // The time part is kept, so "1 22:10" gives "22:10".
                item.departure = dep.get(from).trim().split(" ")[1];
                item.arrival = arr.get(to).trim().split(" ")[1];
                // For example, a departure of "1 22:10" (2770) and an arrival of "2 06:40" (3280)
                // give 510 min, which is 30,600,000 ms.
                item.timeDiff = (minutesOf(arr.get(to)) - minutesOf(dep.get(from))) * 60000L;
                // The distance is the difference of the two route entries, for example 312 - 120 =
                // 192.
                item.distance = String.valueOf(Integer.parseInt(dist.get(to).trim()) - Integer.parseInt(dist.get(from).trim()));
                // These lists may be shorter than the route, so missing entries fall back to "" or
                // "-".
                item.platform = from < pf.size() ? pf.get(from).trim() : "";
                item.depAvgDelay = from < depexp.size() ? depexp.get(from).trim() : "-";
                item.arrAvgDelay = to < arrexp.size() ? arrexp.get(to).trim() : "-";
                item.validity = row[6];
                // The day number of the departure entry shifts the run days.
                item.runDays = shiftDays(row[7], Integer.parseInt(dep.get(from).trim().split(" ")[0]));
                // Only the exact value "1" marks a train as cancelled.
                item.cancelled = "1".equals(row[8]);
                items.add(item);
            }
        } finally {
            db.closeConnection();
        }
        return items;
    }

    /** The station's name in the current language, read once per code. */
    public static String nameOf(DatabaseHelper db, HashMap<String, String> names, String code) {
        if (!names.containsKey(code)) {
            // LIKE ignores ASCII case in SQLite. With no match, the code itself is used as the
            // name.
            try (Cursor cursor = db.database.rawQuery("select stname from stdb where stcode like ?", new String[]{code})) {
                names.put(code, cursor.moveToFirst() ? cursor.getString(0) : code);
            }
        }
        return names.get(code);
    }

    /** The run days (Monday first) seen at a station reached on day `day` of the run. */
    public static String shiftDays(String runson, int day) {
        // Values that are null or not 7 characters long are returned unchanged.
        if (runson == null || runson.length() != 7) {
            return runson;
        }
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Adding 7 keeps the index non-negative. With day 1, "1000000" becomes "0100000". With
            // day 0 or 7 it is unchanged.
            days.append(runson.charAt(((i - day) % 7 + 7) % 7));
        }
        return days.toString();
    }

    /**
     * The route index where a train serves stcode: the station itself first, else a station of the
     * same group (gid) or one of its nearby stations (nearCodes). With a non-empty other, only the
     * part of the route after that station counts. -1 when the train does not serve it.
     */
    public static int findStationIndex(List gidList, String stcode, String other, List stnCodes, String gid, ArrayList nearCodes, DatabaseHelper db) {
        int start = 0;
        if (other != null && !other.equals("")) {
            // If other is absent, indexOf gives -1, so the search starts at 0.
            start = stnCodes.indexOf(other) + 1;
        }
        // The exact code is tried over the whole range first. An exact stop further along
        // therefore beats an earlier station of the same group.
        for (int i = start; i < stnCodes.size(); i++) {
            if (stcode.equals(stnCodes.get(i))) {
                return i;
            }
        }
        // gidList may be shorter than the route, hence the size check.
        for (int i = start; i < stnCodes.size(); i++) {
            if ((gid != null && !gid.equals("") && i < gidList.size() && gid.equals(gidList.get(i)))
                    || (nearCodes != null && nearCodes.contains(stnCodes.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether a train with these run days (7 characters, Monday first, '1' = runs) runs on date
     * within its validity ("Valid from dd-MMM-yyyy to dd-MMM-yyyy"). A validity without dates limits
     * nothing.
     */
    public static boolean isValidOn(String runson, String validity, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from Sunday (1) to Saturday (7). This maps Monday to 0 and Sunday to 6,
        // matching runson.
        int day = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        if (runson != null && runson.length() == 7 && runson.charAt(day) != '1') {
            return false;
        }
        if (validity != null) {
            // The first date found is the start and the second is the end. Any later dates are
            // ignored.
            Matcher m = Pattern.compile("(\\d{2}-[A-Za-z]{3}-\\d{4})").matcher(validity);
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            ArrayList<Date> dates = new ArrayList<>();
            try {
                while (m.find()) {
                    dates.add(format.parse(m.group(1)));
                }
            } catch (ParseException e) {
                // An unreadable date limits nothing. The run-day check has already passed at this
                // point.
                return true;
            }
            // The time is cleared so it compares with the parsed midnight dates. Both bounds are
            // inclusive.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date day0 = cal.getTime();
            if (dates.size() >= 1 && day0.before(dates.get(0))) {
                return false;
            }
            if (dates.size() >= 2 && day0.after(dates.get(1))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Filters the parsed trains by date (null = any day), sorts them by sortIndex (0 departure,
     * 1 arrival, 2 duration), groups them by station pair (the searched pair first, then pairs with
     * more trains) and shows them. Runs off the UI thread.
     */
    public final void categoriseAndShow(final int sortIndex, Date date) {
        ArrayList<TrainSearchItem> list = new ArrayList<>();
        for (Object o : trains) {
            TrainSearchItem item = (TrainSearchItem) o;
            // With a null date, every train is kept.
            if (date == null || isValidOn(item.runDays, item.validity, date)) {
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<TrainSearchItem>() {
            @Override
            public int compare(TrainSearchItem a, TrainSearchItem b) {
                // Times are compared as "HH:mm" strings without their day. A next-day "01:00"
                // arrival therefore sorts before "23:00". The sort is stable, so ties keep their
                // parse order.
                if (sortIndex == 1) {
                    return a.arrival.compareTo(b.arrival);
                } else if (sortIndex == 2) {
                    return Long.compare(a.timeDiff, b.timeDiff);
                }
                return a.departure.compareTo(b.departure);
            }
        });
        // The insertion order keeps each group's trains in the sorted order.
        LinkedHashMap<String, List> routes = new LinkedHashMap<>();
        for (TrainSearchItem item : list) {
            String key = item.from + "_" + item.to;
            if (!routes.containsKey(key)) {
                routes.put(key, new ArrayList());
            }
            routes.get(key).add(item);
        }
        ArrayList<String> keys = new ArrayList<>(routes.keySet());
        Collections.sort(keys, new RouteOrderComparator(this, routes, true));
        ArrayList sections = new ArrayList();
        for (String key : keys) {
            List items = routes.get(key);
            // Every group holds at least one item.
            TrainSearchItem first = (TrainSearchItem) items.get(0);
            sections.add(new SectionData(first.from + "  →  " + first.to, items.size() + (items.size() == 1 ? " train" : " trains"), items));
        }
        StationListAdapter adapter = new StationListAdapter();
        adapter.activity = this;
        adapter.sections = sections;
        adapter.collapsedSections = new HashMap();
        // Views are touched only on the UI thread. The two posts run in the order they are made.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.prog).setVisibility(View.GONE);
                showChoices();
            }
        });
        runOnUiThread(new ActionRunnable(28, this, adapter, false));
    }
}

/*
 * Fills the rows of a train-status list, one row per stop, from six parallel lists packed into
 * `data`. `onCreateViewHolder` unpacks those lists into fields, and `onBindViewHolder` reads the
 * fields, so creation must happen before any bind. Binding combines schedule times, platforms,
 * distances, per-day headers, optional delay offsets and a tip overlay. Taps on rows and platforms
 * go to listener objects that call back into this adapter, for example to `showPlatformDialog`.
 * `expandRoute` builds a nested list of the intermediate stations between two stops and attaches
 * it to a row's holder.
 */
package test;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class TrainStatusAdapter extends AdapterBase {
    /**
     * Indexed lists: 0 stop names, 1 arrival times, 2 departure times, 3 platforms, 4 station
     * codes, 5 distances; times are strings in "dd HH:mm" form.
     */
    public final List data;
    public List stopNames;
    public List arrivalTimes;
    public List departureTimes;
    public List platforms;
    public List stationCodes;
    public List distances;
    public int stopCount;
    /**
     * Each entry is a `String[]` holding a station code at 0, an arrival text at 1 and a departure
     * text at 3.
     */
    public final List delayDiffs;
    /**
     * Per-row `String[]` of minute offsets, arrival at 0 and departure at 1; rows are decorated
     * only while this list is non-empty.
     */
    public List delays = new ArrayList<>();
    /**
     * Maps a row position to a zero-based day index; a row found here shows a day header.
     */
    public HashMap dayMap = new HashMap<>();
    public Date date;
    public final TrainStatusActivity activity;
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE  dd-MMM");

    public int selectedIndex;


    public TrainStatusAdapter(TrainStatusActivity activity, ArrayList data, HashMap dayOffsets, Date startDate, List diffs, int position) {
        this.data = data;
        this.activity = activity;
        dayMap = dayOffsets;
        date = startDate;
        delayDiffs = diffs;

        selectedIndex = position;
        TrainUtils.logMessage("diffmap: " + diffs);
    }


    @Override
    public long getItemId(int position) {
        // Derives the id from the position alone, so ids repeat whenever positions repeat.
        return (position + "main").hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never reused across positions and
        // `onCreateViewHolder` runs for each row.
        return position;
    }

    @Override
    public int getItemCount() {
        // The station-code list sets the row count; every other list must be at least this long.
        return ((List) data.get(4)).size();
    }

    public static ExpandedRouteAdapter expandRoute(TrainViewHolder holder, int trainpos,
                                                   final List trainnums, TrainStatusActivity activity,
                                                   List seqnums,
                                                   List arrtimes, List statnames,
                                                   List platform,
                                                   boolean animate) {
        long startTime = Clock.now();
        final int pos = trainpos;
        final int next = pos + 1;

        // The stop count is the difference of the two sequence numbers: from sequence 4 to
        // sequence 9 gives 5.
        final int noofstops = Integer.parseInt((String) seqnums.get(next)) - Integer.parseInt((String) seqnums.get(pos));

        List[] stndetails = null;
        try {
            long routeStart = new Date().getTime();
            stndetails = activity.buildRouteLists((String) trainnums.get(pos),
                    (String) trainnums.get(next), (String) statnames.get(pos), (String) arrtimes.get(next), noofstops,
                    Integer.parseInt((String) seqnums.get(pos)));
            TrainUtils.logMessage(new Date().getTime() - routeStart + " ms for routefn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed or empty route lookup returns null without changing the holder.
        if (stndetails == null) {
            return null;
        }

        TrainUtils.logMessage(Arrays.toString(stndetails));

        if (stndetails[0].size() == 0) {
            TrainUtils.showYellowSnackbar(activity.findViewById(R.id.bottomp),
                    "There are No Intermediate stations here", true);

            return null;
        }

        final List finalstnnames = stndetails[0];
        final List finalstnnums = stndetails[1];
        final List platform1 = stndetails[2];
        final List deptimeintermediate = stndetails[3];
        final List day = stndetails[4];

        // The nested list uses its own slot order, with platforms first and slot 3 left null,
        // which matches what `ExpandedRouteAdapter` reads rather than this adapter's layout.
        final List data = new ArrayList<>();
        data.add(platform1);
        data.add(deptimeintermediate);
        data.add(day);
        data.add(null);
        data.add(finalstnnames);
        data.add(finalstnnums);

        ExpandedRouteAdapter adapter = new ExpandedRouteAdapter(activity, data, platform);
        final RecyclerView rv = holder.expandedList;
        rv.setVisibility(View.VISIBLE);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv.setBackgroundResource(R.drawable.middlestns_background);

        holder.expanded = true;
        if (animate)
            rv.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        holder.expandContainer.setVisibility(View.VISIBLE);

        TrainUtils.logMessage("expand called... for trpos: " + trainpos + " anim: " + animate + "  finished in " + (new Date().getTime() - startTime) + " ms");
        return adapter;
    }

    @Override
    public void onBindViewHolder(final ViewHolderBase holder1, final int innerPosition) {
        TrainViewHolder holder = (TrainViewHolder) holder1;
        final int position = holder.getPosition();
        TrainUtils.logMessage("onbind view called for main...." + position);


        // A row whose station code appears in `delayDiffs` gets a detail text of arrival, dotted
        // separator and departure. The dot count is 1.7 times the longer text, truncated: for
        // lengths 5 and 8 that is 13 dots.
        for (Object item : delayDiffs) {
            String[] delayDiff = (String[]) item;
            String statcode = delayDiff[0];
            if (statcode.equals(stationCodes.get(innerPosition))) {
                TrainUtils.logMessage("found equal: " + statcode);

                String arr = delayDiff[1];
                String dep = delayDiff[3];
                int longest = Math.max(dep.length(), arr.length());
                int dotCount = (int) (longest * 1.7);
                String dots = "";
                for (int i = 0; i < dotCount; i++) dots = dots + ".";
                String out = arr + "\n" + dots + "\n" + dep;

                final MaterialTextView detailView = holder.detailText;
                detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                ConstraintLayout.LayoutParams detailParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                detailParams.topToBottom = R.id.departureexp;
                detailParams.startToEnd = R.id.platformnum;
                detailParams.topMargin = 20;
                detailView.setLayoutParams(detailParams);
                detailView.setVisibility(View.VISIBLE);

                detailView.setText(out);
            }
        }
        final CharSequence statname = (CharSequence) stopNames.get(position);
        holder.stopNameView.setText(statname);

        MaterialTextView arrtime = holder.arrivalView;
        if (arrivalTimes != null) {
            // The first stop has no arrival, and the second space-separated part of "dd HH:mm" is
            // the time that gets formatted.
            if (position != 0)
                arrtime.setText(TrainUtils.formatTime12Hour(((String) arrivalTimes.get(position)).split(" ")[1]));
            else arrtime.setText("Start");
        } else {
            arrtime.setVisibility(View.GONE);
        }

        MaterialTextView deptime = holder.departureView;
        if (departureTimes != null) {
            // The last stop has no departure. This check uses the holder's position, but the
            // lookup below uses `innerPosition`.
            if (position != stopCount - 1)
                deptime.setText(TrainUtils.formatTime12Hour(((String) departureTimes.get(innerPosition)).split(" ")[1]));
            else
                deptime.setText("End");
        } else {
            deptime.setVisibility(View.GONE);
        }

        MaterialTextView platform = holder.platformView;
        View rowView = holder.rowLayout;
        {
            if (platforms != null) {
                try {
                    String plat = (String) platforms.get(position);
                    boolean platformKnown = true;

                    // "0" and "99" are treated as unknown platforms: the row shows "-", and the
                    // click listener is told the platform is not known.
                    if (plat.equals("0") || plat.equals("99")) {
                        plat = "-";
                        platformKnown = false;
                    } else {

                        plat = (String) platforms.get(position);
                    }

                    platform.setText(plat);

                    // Any failure while reading the platform is swallowed, so the row keeps its
                    // previous platform text.
                    platform.setOnClickListener(new PlatformClickListener(this, holder, platformKnown));

                } catch (final Exception ignored) {
                }
            } else {
                rowView.findViewById(R.id.platformnum).setVisibility(View.GONE);
                platform.setOnClickListener(null);
            }
        }

        MaterialTextView statcode = holder.stationCodeView;
        final CharSequence stnname = (CharSequence) stationCodes.get(position);
        statcode.setText(stnname);

        TextView distanceView = holder.distanceView;
        String out = String.valueOf(distances.get(position)) + " Kms";
        distanceView.setText(out);

        TextView speedView = holder.speedView;

        {
            // Average leg speed is km per minute times 60, in integer arithmetic: 90 km departing
            // "01 10:00" and arriving "01 11:15" gives 75 minutes and 72 Km/h. A zero-minute leg
            // shows nothing, which avoids dividing by zero.
            if (platforms != null && position != stopCount - 1) {
                SimpleDateFormat dayTimeFormat = new SimpleDateFormat("dd HH:mm",
                        Locale.ENGLISH);
                int legKm = Integer.valueOf((String) distances.get(position + 1)) - Integer.valueOf((String) distances.get(position));


                try {

                    long nextArrival = dayTimeFormat.parse((String) arrivalTimes.get(position + 1)).getTime();
                    long departure = dayTimeFormat.parse((String) departureTimes.get(position)).getTime();

                    long legMinutes = (nextArrival - departure) / (1000 * 60);

                    if(legMinutes==0)speedView.setText("");
                    else speedView.setText((int) ((legKm * 60) / legMinutes) + " Km/h");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                rowView.findViewById(R.id.speed).setVisibility(View.GONE);
            }
        }

        holder.expanded = false;

        // Re-applies "Start" after the blocks above, so row 0 always shows it whenever platforms
        // exist.
        if (position == 0 && platforms != null)
            arrtime.setText("Start");

        // The last row is given a fixed height of 72 dp; at a density of 2.0 that is 144 px.
        if (position == stopCount - 1) {
            float scale = activity.getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (72 * scale);
            rowView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpAsPixels));
        }

        // The last row gets no click listener, so there is no leg after it to expand.
        if (position != stopCount - 1)
            rowView.setOnClickListener(new ClickListener(this, holder, position, 1));

        {
            // The header date is the start date plus `dayIndex` whole days, and the label counts
            // from 1: index 1 shows "Day 2" and the next calendar day.
            if (dayMap.containsKey(innerPosition)) {
                TrainUtils.logMessage("day map: " + innerPosition + "  " + dayMap + " type: Main");
                View dayHeader = holder.dayHeader;
                dayHeader.setVisibility(View.VISIBLE);

                MaterialTextView day = dayHeader.findViewById(R.id.d);
                int dayIndex = (int) dayMap.get(innerPosition);

                long startMs = date.getTime();
                Date dayDate = new Date(startMs + (dayIndex * 24 * 60 * 60 * 1000));
                day.setTag(date);
                day.setText("Day " + (dayIndex + 1) + "                       " + dayFormat.format(dayDate));


            } else {
                holder.dayHeader.setVisibility(View.GONE);
            }
        }
        {
            // The tip view is hidden on every bind, and `updateTipView` shows it again only for
            // the row that matches the current tip.
            holder.itemView.findViewById(R.id.tipid).setVisibility(View.GONE);
            updateTipView(innerPosition, holder, false);
        }


        TextView departureDelayView = holder.departureDelayView;
        TextView arrivalDelayView = holder.arrivalDelayView;


        // The scheduled time is moved by the offset in minutes: "01 10:30" with 15 becomes "01
        // 10:45". A positive offset is shown red, and zero or a negative offset green.
        if (delays.size() > 0 && delays.get(position) != null) {
            String[] rowDelays = (String[]) delays.get(position);

            SimpleDateFormat dayTimeFormat = new SimpleDateFormat("dd HH:mm",
                    Locale.ENGLISH);

            try {
                String delay = rowDelays[0];
                // Row 0 never shows an arrival delay, and the last row never shows a departure
                // delay, matching the "Start" and "End" labels.
                if (delay != null && position != 0) {
                    int diff = Integer.parseInt(delay);
                    Date arrival = dayTimeFormat.parse((String) arrivalTimes.get(position));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(arrival);
                    calendar.add(Calendar.MINUTE, diff);
                    arrival = calendar.getTime();

                    arrivalDelayView.setText(TrainUtils.formatTime12Hour(dayTimeFormat.format(arrival).split(" ")[1]));
                    if (diff > 0) arrivalDelayView.setTextColor(activity.getResources().getColor(R.color.red));
                    else arrivalDelayView.setTextColor(activity.getResources().getColor(R.color.green));
                }
                delay = rowDelays[1];
                if (delay != null && position != stopCount - 1) {

                    int diff = Integer.parseInt(delay);

                    Date departure = dayTimeFormat.parse((String) departureTimes.get(position));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(departure);
                    calendar.add(Calendar.MINUTE, diff);
                    departure = calendar.getTime();
                    departureDelayView.setText(TrainUtils.formatTime12Hour(dayTimeFormat.format(departure).split(" ")[1]));
                    if (diff > 0) departureDelayView.setTextColor(activity.getResources().getColor(R.color.red));
                    else departureDelayView.setTextColor(activity.getResources().getColor(R.color.green));
                }


            } catch (ParseException ignored) {}
        } else {
            departureDelayView.setText("");
            arrivalDelayView.setText("");
        }


    }

    public final void updateTipView(int position, TrainViewHolder holder, boolean upreq) {
        // Acts only when `AppState` points at this row by index, the tip state is 0, and the
        // stored station matches this row's code.
        if (position == AppState.tipIndex && AppState.tipState == 0 && AppState.tipStation != null && AppState.tipStation.equals(stationCodes.get(position))) {
            TrainUtils.logMessage("called update train in main for " + position + " is upreq:" + upreq);
            View rowView = holder.rowLayout;
            ViewGroup rowGroup = (ViewGroup) rowView;
            View tipView = null;

            // Scans the row's direct children from the end and takes the last one with the tip id.
            for (int i = rowGroup.getChildCount() - 1; i >= 0; i--) {
                View child = rowGroup.getChildAt(i);
                if (child.getId() == R.id.tipid) {
                    tipView = child;
                    break;
                }
            }

            tipView.setVisibility(View.VISIBLE);


            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tipView.getLayoutParams();
            float density = activity.getResources().getDisplayMetrics().density;
            // The margin is in dp scaled by the screen density; the first row gets 5 dp more
            // margin.
            int margin = (int) (AppState.scale * 120.0 * density);
            if (position == 0) {
                margin += 5 * density;

            }
            lp.topMargin = margin;
            tipView.setLayoutParams(lp);
            // Only when `upreq` is true is the tip displayed and its view stored in `AppState` for
            // later use; otherwise only its position is updated.
            if (upreq) {
                TrainUtils.showTipSafely(activity, AppState.tipMessage, tipView, AppState.tipPersistent);
                AppState.tipView = tipView;

            }

        }
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View itemView = inflater.inflate(R.layout.trainstatus_item, parent, false);

        TrainViewHolder holder = new TrainViewHolder(this, itemView);
        // These fields are reassigned on every holder creation from the same `data`, and binding
        // relies on them being set here.
        stopNames = (List) data.get(0);
        arrivalTimes = (List) data.get(1);
        departureTimes = (List) data.get(2);
        platforms = (List) data.get(3);
        stationCodes = (List) data.get(4);
        distances = (List) data.get(5);
        stopCount = ((List) data.get(4)).size();


        return holder;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }


    public final void showPlatformDialog(final String statname, final String stationCode) {
        // Fallback choices 1 to 35, used when the station lookup or parsing fails.
        String[] platformNumbers = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35"};
        DatabaseHelper db = new DatabaseHelper(activity);
        try {
            db.openConnection("unf", false, false);

            // Quotes are doubled so the station code cannot break out of the SQL literal
            List rows = db.queryRows("select * from stdb where stcode like '" + String.valueOf(stationCode).replace("'", "''") + "';");
            String[] stninfo = (String[]) rows.get(0);
            db.closeConnection();

            // Column 10 lists platforms separated by "&" or ",", and the last entry is taken as
            // the highest: "1&2,5" gives choices 1 to 5.
            String[] platformParts = stninfo[10].replaceAll("&", ",").split(",");
            if (platformParts[0].equals("0")) {
                // A leading "0" means no known platforms; throwing here keeps the fallback list.
                throw new NumberFormatException();
            }
            String lastPlatform = platformParts[platformParts.length - 1];
            int highestPlatform = Integer.parseInt(lastPlatform);

            ArrayList<String> platformList = new ArrayList<>();
            for (int i = 1; i <= highestPlatform; i++)
                platformList.add(String.valueOf(i));

            platformNumbers = platformList.toArray(new String[platformList.size()]);

        } catch (Exception e) {
            e.printStackTrace();
            db.closeConnection();
        }


        ArrayAdapter platformAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, platformNumbers);



        final Spinner platformSpinner = new Spinner(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) (20 * activity.getResources().getDisplayMetrics().density);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        platformSpinner.setLayoutParams(lp);
        platformSpinner.setAdapter(platformAdapter);

        // This one-element array is shared by the spinner listener and the OK-button listener, so
        // the platform picked in the spinner reaches the OK handler.
        final String[] selectedPlatform = new String[1];
        platformSpinner.setOnItemSelectedListener(new ItemSelectedListener(selectedPlatform, platformNumbers));

        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        final View dialogView = inflater.inflate(R.layout.alert, null);
        TextView textView = dialogView.findViewById(R.id.alert);
        textView.setText("Please Enter the correct platform Number at " + statname);
        textView.setTextColor(activity.getResources().getColor(android.R.color.white));
        LinearLayout spinnerLayout = new LinearLayout(activity);
        spinnerLayout.addView(platformSpinner);
        AlertParams params = builder.params;
        // The spinner goes in as the dialog's content and the inflated message view as its custom
        // title.
        params.contentView = spinnerLayout;
        params.customTitleView = dialogView;


        builder.setPositiveButton(R.string.ok, new DialogChoiceListener(this, stationCode, selectedPlatform, 3));

        builder.show();

    }


}

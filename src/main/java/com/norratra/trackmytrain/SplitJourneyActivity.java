/*
 * Deprecated screen whose onCreate starts SplitJourneyTask with this activity. findSplitTrains
 * reads the local database for station ADI's group id and nearby station codes. It selects trains
 * whose group or station lists contain any of them and keeps only the numbers of trains that are
 * valid on the given date. A kept train must also leave the matched station later than the date's
 * time of day.
 */
package com.norratra.trackmytrain;

import android.os.Bundle;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import test.BaseActivity;
import test.DatabaseHelper;
import test.SplitJourneyTask;

@Deprecated
public class SplitJourneyActivity extends BaseActivity {
    public SplitJourneyActivity activity;

    public final void findSplitTrains(Date date) throws ParseException {
        DatabaseHelper db = new DatabaseHelper(this);
        db.openConnection("unf", false, false);
        // Column 0 is the group id and column 1 a comma-separated list of nearby codes. get(0)
        // throws when no stdb row matches.
        String[] stationRow = db.queryRows("select gid,nongid_near from stdb where stcode like 'ADI';").get(0);
        ArrayList nearbyStationCodes = new ArrayList(Arrays.asList(stationRow[1].split(",")));
        // ADI is added so trains listing the station itself also match.
        nearbyStationCodes.add("ADI");
        String stationGid = stationRow[0];
        List<String> conditions = new ArrayList<String>();
        // The stored lists wrap every entry in commas, so '%,X,%' matches whole entries only. For
        // example ",ADI,,BRC," contains ",ADI," but not ",AD,".
        conditions.add("( " + "gidlist" + " like '%," + stationGid + ",%')");
        Iterator it = nearbyStationCodes.iterator();
        while (it.hasNext()) {
            String stationCode = (String) it.next();
            conditions.add("( " + "stnlist" + " like '%," + stationCode + ",%')");
        }
        // The conditions are joined with OR, so a match on any one of them selects the train.
        ArrayList<String[]> matches = db.queryRows("select " + "trno" + "," + "trname" + "," + "gidlist" + "," + "stnlist" + "," + "arr" + "," + "dep" + "," + "validity" + "," + "runson" + "," + "cancelled" + "," + "dist" + "," + "pf" + "," + "arrexp" + "," + "depexp" + " from trains where " + TextUtils.join(" OR ", conditions));
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        // Formatting to HH:mm and parsing back removes the calendar date, so only times of day are
        // compared, all counted from the same base day.
        long dateTimeMillis = dateFormat.parse(dateFormat.format(date)).getTime();
        List<String> matched = new ArrayList<String>();
        Iterator iterator = matches.iterator();
        while (iterator.hasNext()) {
            String[] data = (String[]) iterator.next();
            // Column 7 holds runson and column 6 holds validity; together they decide whether the
            // train runs on the date.
            if (TrainBetweenStationsActivity.isValidOn(data[7], data[6], date)) {
                String[] departures = data[5].replace("[", "").replace("]", "").split(",");
                String stationListText = data[3];
                // Removes the outer commas and splits on ",,". For example ",ADI,,BRC," gives ADI
                // and BRC.
                List<String> stationCodes = Arrays.asList(stationListText.substring(1, stationListText.length() - 1).split(",,"));
                String gidListText = data[2];
                // The departure entry at the matched station's index is split on spaces, and its
                // second part is parsed as HH:mm. The train is kept only when that time is
                // strictly after the given one.
                if (dateFormat.parse(departures[TrainBetweenStationsActivity.findStationIndex(Arrays.asList(gidListText.substring(1, gidListText.length() - 1).split(",,")), "ADI", "", stationCodes, stationGid, nearbyStationCodes, db)].split(" ")[1]).getTime() > dateTimeMillis) {
                    matched.add(data[0]);
                }
            }
        }
        db.closeConnection();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.split_journey);
        new SplitJourneyTask(this).execute(new Void[0]);
    }
}

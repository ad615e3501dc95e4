/*
 * Lets the user search trains and stations and opens the detail screen for the one chosen.
 * onCreate reads every train row and every station row from the local database into two lists and
 * binds each list to an autocomplete field through a SearchAdapter tagged TRAIN or STATION.
 * openStation and openTrain are static, so any caller with a Context can use them. Each one reads
 * one row by code, reshapes its columns into Intent extras, records the code in SearchHistory,
 * calls TrainUtils.fetchInBackground and then starts the info screen. Codes go into the SQL text
 * only after quoteLiteral doubles their single quotes.
 */
package com.norratra.trackmytrain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.util.Views.CustomAutoCompleteView;

import java.util.ArrayList;

import test.BaseActivity;
import test.DatabaseHelper;
import test.LocaleHelper;
import test.SearchAdapter;
import test.SearchHistory;
import test.StationItem;
import test.TrainItem;
import test.TrainUtils;

public class ExploreActivity extends BaseActivity {

    public ExploreActivity exploreActivity;

    public static void openStation(Context context, String stCode) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.openConnection("unf", false, false);
        // A LIKE with no wildcard compares the whole code, but a '%' or '_' inside the code still
        // acts as a wildcard, so more than one row can match.
        String q= "select * from stdb where stcode like '" + quoteLiteral(stCode) + "';";
        ArrayList<String[]> rows = db.queryRows(q);

        db.closeConnection();
        // The code must exist in stdb, because an empty result makes get(0) throw. When several
        // rows match, only the first is used.
        String[] row =rows.get(0);
        String stname = row[1];
        // Only lat gets a value here. The if below gives loc a value on both branches.
        String loc,lat = row[2];
        // The location is sent as "lat,lon" only when columns 2 and 3 are both non-empty, for
        // example "12.9" and "77.6" give "12.9,77.6". Otherwise the loc extra is null.
        if(lat==null||lat.equals("")||row[3]==null||row[3].equals("")){
            loc = null;
        }
        else{
            loc=row[2]+","+row[3];
        }
        String city = row[4];
        String state = row[5];
        String postcode = row[6];
        String wiki = row[14];
        String wifi = row[7];
        String div = row[9];
        String pf = row[10];
        String cat = row[11];
        String neighb = row[13];
        wiki  = TrainUtils.buildWikipediaUrl(wiki);

        // Whitespace-only columns are turned into null, so the next screen sees one value for
        // absent. Columns that are already null stay null.
        if(city!=null&&city.trim().equals(""))
            city=null;
        if(state!=null&&state.trim().equals(""))
            state=null;
        if(postcode!=null&&postcode.trim().equals(""))
            postcode=null;
        if(wifi!=null&&wifi.trim().equals(""))
            wifi=null;
        if(div!=null&&div.trim().equals(""))
            div=null;
        if(pf!=null&&pf.trim().equals(""))
            pf=null;
        if(cat!=null&&cat.trim().equals(""))
            cat=null;
        if(neighb!=null&&neighb.trim().equals(""))
            neighb=null;

        int pfnum = 0;
        try {
            // The platform count is taken from the last item of the list. For example, "1,2&3"
            // becomes [1,2,3], so pfnum is 3. A list that starts with "0", a null pf, or a last
            // item that is not a plain integer (such as " 3" or "4A") leaves pfnum at 0, because
            // the exception is swallowed.
            String[] platformList = pf.replaceAll("&", ",").split(",");
            if(!platformList[0].equals("0")) {
                String lastpf = platformList[platformList.length - 1];
                pfnum = Integer.valueOf(lastpf);
            }
        }catch (Exception e){}

        SearchHistory searchHistory = new SearchHistory(context);
        // The search is recorded before the screen opens, under the type "STATION".
        searchHistory.add(stCode,"STATION");
        Intent intent = new Intent(context,StationInfoActivity.class);
        intent.putExtra("stname",stname);
        intent.putExtra("stcode",stCode);
        intent.putExtra("loc",loc);
        intent.putExtra("city",city);
        intent.putExtra("state",state);
        intent.putExtra("postcode",postcode);
        intent.putExtra("wiki",wiki);
        intent.putExtra("wifi",wifi);
        intent.putExtra("div",div);
        intent.putExtra("pf",pf);
        intent.putExtra("pfnum",pfnum);
        intent.putExtra("cat",cat);
        intent.putExtra("neighb",neighb);
        TrainUtils.fetchInBackground(context,"explored_stn",stCode);
        context.startActivity(intent);
    }

    public static void openTrain(Context context, String trno) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.openConnection("unf", false, false);

        ArrayList<String[]> rows =db.queryRows("select * from trains where trno like '"+quoteLiteral(trno)+"';");
        db.closeConnection();
        String[] row = rows.get(0);

        String traintype = row[1];
        String runsondates = row[2];
        String trname = row[3];
        String runsondays = row[4];
        String alert = row[6];
        String coach = row[7];
        String reversals = row[8];
        String rake = row[15];
        String inaugural = row[16];
        String wiki = row[17];
        wiki = TrainUtils.buildWikipediaUrl(wiki);
        Intent intent = new Intent(context, TrainInfoActivity.class);
        intent.putExtra("trno", trno);
        intent.putExtra("trname", trname);
        intent.putExtra("reversals", reversals);
        intent.putExtra("coach", coach);
        intent.putExtra("rake", rake);
        intent.putExtra("inaugural", inaugural);
        intent.putExtra("runsondays", runsondays);
        intent.putExtra("runsondates", runsondates);
        intent.putExtra("alert", alert);
        intent.putExtra("type", traintype);
        // Unlike openStation, the wiki extra is added here only when it is not null.
        if (wiki != null)
            intent.putExtra("wiki",wiki);
        intent.putExtra("show_status", true);
        SearchHistory searchHistory = new SearchHistory(context);
        searchHistory.add(trno,"TRAIN");
        TrainUtils.fetchInBackground(context,"explored_trn", trno);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.explore);
        TrainUtils.runInBackground(this);
        DatabaseHelper db;
        exploreActivity = this;
        ArrayList<String[]> rows;
        final CustomAutoCompleteView trainSearch = findViewById(R.id.search_viewtr);
        // Android treats a threshold of 0 or less as 1, so suggestions start after one typed
        // character.
        trainSearch.setThreshold(0);
        ArrayList<TrainItem> trains = new ArrayList<>();
            // A failure while reading is swallowed. The adapter then gets whatever rows were added
            // before it, possibly none.
            try {
                db = new DatabaseHelper(exploreActivity);
                db.openConnection("unf", false, false);
                String q = "select trno,trname,sound,trname_en from trains;";
                rows = db.queryRows(q);
                for(String[] row: rows){
                    trains.add(new TrainItem(row[0],row[1],row[2],row[3]));
                }
                db.closeConnection();
                TrainUtils.logMessage("fetched size final: "+ trains.size());
            } catch (Exception e) {
            }
            SearchAdapter trainAdapter = new SearchAdapter
                    (exploreActivity, exploreActivity, trains, new String[]{"TRAIN"},1);
            trainSearch.setAdapter(trainAdapter);
            // The drop-down spans the screen width less 16dp. For example, a 1080px screen at
            // density 2.75 gives 1080 - 44 = 1036 px.
            trainSearch.setDropDownWidth((int)(getResources().getDisplayMetrics().widthPixels-(16*getResources().getDisplayMetrics().density)));

        final CustomAutoCompleteView stationSearch = findViewById(R.id.search_viewst);
        stationSearch.setThreshold(0);
        ArrayList<StationItem> stations = new ArrayList<>();
            db = new DatabaseHelper(exploreActivity);
            try {
                db.openConnection("unf", false, false);
                String q = "select stcode,stname,sound,stname_en,score from stdb;";
                ArrayList<String[]> stationRows = db.queryRows(q);
                for(String[] row: stationRows){
                    // Column 4 (score) is parsed as an int. A non-numeric score jumps to the
                    // catch, which closes the connection and keeps the stations read before it.
                    stations.add(new StationItem(row[0],row[1],row[2],row[3], Integer.valueOf(row[4])));
                }
                db.closeConnection();
                TrainUtils.logMessage("fetched size final: "+ stations.size());
            } catch (Exception e) {
                db.closeConnection();
            }
            SearchAdapter stationAdapter = new SearchAdapter
                    (exploreActivity, exploreActivity, stations, new String[]{"STATION"},0);
            stationSearch.setAdapter(stationAdapter);
            stationSearch.setDropDownWidth((int)(getResources().getDisplayMetrics().widthPixels-(16*getResources().getDisplayMetrics().density)));
    }

    public void back(View view) {
        finish();
    }

    /**
     * Doubles each single quote so that a value like a'b stays inside the SQL string literal as
     * a''b. A null value is returned unchanged.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}

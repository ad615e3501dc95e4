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

/**
 * Search screen with two autocomplete boxes, one over every train and one over every station, both
 * loaded from the local database when the screen is created.
 */
public class ExploreActivity extends BaseActivity {

    public ExploreActivity exploreActivity;

    /**
     * Looks up one station by code and opens StationInfoActivity with its details as extras.
     * Throws if no row matches, because the first row is read without a size check.
     */
    public static void openStation(Context context, String stCode) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.openConnection("unf", false, false);
        // The code goes through quoteLiteral, so a single quote in it is doubled and cannot end
        // the SQL literal early. Because this is a LIKE, '%' or '_' in the code still act as
        // wildcards.
        String q= "select * from stdb where stcode like '" + quoteLiteral(stCode) + "';";
        ArrayList<String[]> f = db.queryRows(q);

        db.closeConnection();
        // Only the first match is used, and the column positions below follow the stdb layout as
        // read by index.
        String[] filter =f.get(0);
        String stname = filter[1];
        String loc,sampleloc = filter[2];
        // A location is passed only when both latitude and longitude are present. Otherwise "loc"
        // is null.
        if(sampleloc==null||sampleloc.equals("")||filter[3]==null||filter[3].equals("")){
            loc = null;
        }
        else{
            // Joined as "lat,lon". For example "12.97" and "77.59" become "12.97,77.59".
            loc=filter[2]+","+filter[3];
        }
        String city = filter[4];
        String state = filter[5];
        String postcode = filter[6];
        String wiki = filter[14];
        String wifi = filter[7];
        String div = filter[9];
        String pf = filter[10];
        String cat = filter[11];
        String neighb = filter[13];
        wiki  = TrainUtils.buildWikipediaUrl(wiki);

        // Blank or whitespace-only fields become null, so the receiving screen gets a single
        // "missing" value to check.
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

        // The platform count is the last number in the platform list. "1,2&3" becomes
        // ["1","2","3"], giving 3. A list starting with "0", a null list (after blanking) or a
        // non-number all leave 0, and the catch swallows the error.
        int pfnum = 0;
        try {
            String[] ar = pf.replaceAll("&", ",").split(",");
            if(!ar[0].equals("0")) {
                String lastpf = ar[ar.length - 1];
                pfnum = Integer.valueOf(lastpf);
            }
        }catch (Exception e){}

        SearchHistory searchHistory = new SearchHistory(context);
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
        // The history entry and the background fetch are both recorded before the screen opens.
        TrainUtils.fetchInBackground(context,"explored_stn",stCode);
        context.startActivity(intent);
    }

    /**
     * Looks up one train by number and opens TrainInfoActivity. Throws if the train is not in the
     * table.
     */
    public static void openTrain(Context context, String trno) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.openConnection("unf", false, false);

        ArrayList<String[]> arr =db.queryRows("select * from trains where trno like '"+quoteLiteral(trno)+"';");
        db.closeConnection();
        String[] filter = arr.get(0);

        String traintype = filter[1];
        String runsondates = filter[2];
        String trname = filter[3];
        String runsondays = filter[4];
        String alert = filter[6];
        String coach = filter[7];
        String reversals = filter[8];
        String rake = filter[15];
        String inaugural = filter[16];
        String wiki = filter[17];
        wiki = TrainUtils.buildWikipediaUrl(wiki);
        Intent intent2 = new Intent(context, TrainInfoActivity.class);
        intent2.putExtra("trno", trno);
        intent2.putExtra("trname", trname);
        intent2.putExtra("reversals", reversals);
        intent2.putExtra("coach", coach);
        intent2.putExtra("rake", rake);
        intent2.putExtra("inaugural", inaugural);
        intent2.putExtra("runsondays", runsondays);
        intent2.putExtra("runsondates", runsondates);
        intent2.putExtra("alert", alert);
        intent2.putExtra("type", traintype);
        // The "wiki" extra is only set when a link was built, so the receiver sees it as absent
        // rather than null.
        if (wiki != null)
            intent2.putExtra("wiki",wiki);
        intent2.putExtra("show_status", true);
        SearchHistory searchHistory = new SearchHistory(context);
        searchHistory.add(trno,"TRAIN");
        TrainUtils.fetchInBackground(context,"explored_trn", trno);
        context.startActivity(intent2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.explore);
        TrainUtils.runInBackground(this);
        DatabaseHelper db;
        exploreActivity = this;
        ArrayList<String[]> arr;
        // A threshold of 0 lets the dropdown show before any character is typed.
        final CustomAutoCompleteView auto = (CustomAutoCompleteView)
                findViewById(R.id.search_viewtr);
        auto.setThreshold(0);
        ArrayList<TrainItem> fetched = new ArrayList<>();
            // If the query fails, the exception is swallowed and the adapter gets whatever rows
            // were read before the failure, possibly none.
            try {
                db = new DatabaseHelper(exploreActivity);
                db.openConnection("unf", false, false);
                String q = "select trno,trname,sound,trname_en from trains;";
                arr = db.queryRows(q);
                for(String[] r: arr){
                    fetched.add(new TrainItem(r[0],r[1],r[2],r[3]));
                }
                db.closeConnection();
                TrainUtils.logMessage("fetched size final: "+ fetched.size());
            } catch (Exception e) {
            }
            SearchAdapter adapter = new SearchAdapter
                    (exploreActivity, exploreActivity, fetched, new String[]{"TRAIN"},1);
            auto.setAdapter(adapter);
            // The dropdown spans the screen width minus 16dp. For example, 1080px at density 2.75
            // gives 1080 - 44 = 1036px.
            auto.setDropDownWidth((int)(getResources().getDisplayMetrics().widthPixels-(16*getResources().getDisplayMetrics().density)));

        final CustomAutoCompleteView auto2 = (CustomAutoCompleteView)
                findViewById(R.id.search_viewst);
        auto2.setThreshold(0);
        ArrayList<StationItem> fetched2 = new ArrayList<>();
            db = new DatabaseHelper(exploreActivity);
            try {
                db.openConnection("unf", false, false);
                String q = "select stcode,stname,sound,stname_en,score from stdb;";
                ArrayList<String[]> arr2 = db.queryRows(q);
                for(String[] r: arr2){
                    // The score column must hold an integer. A non-numeric score throws, and the
                    // catch then ends loading at that row.
                    fetched2.add(new StationItem(r[0],r[1],r[2],r[3], Integer.valueOf(r[4])));
                }
                db.closeConnection();
                TrainUtils.logMessage("fetched size final: "+ fetched2.size());
            } catch (Exception e) {
                db.closeConnection();
            }
            SearchAdapter adapter2 = new SearchAdapter
                    (exploreActivity, exploreActivity, fetched2, new String[]{"STATION"},0);
            auto2.setAdapter(adapter2);
            auto2.setDropDownWidth((int)(getResources().getDisplayMetrics().widthPixels-(16*getResources().getDisplayMetrics().density)));
    }

    public void back(View view) {
        finish();
    }

    /**
     * Doubles single quotes so the value can sit inside a '...' SQL literal. null passes through
     * as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}

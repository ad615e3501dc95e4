/*
 * Lets the user pick a source station and an optional destination station, then loads the trains
 * for them. onCreate reads every station from the database once into the stations list. Both
 * autocomplete fields share that list through StationAdapter instances tagged SOURCE and
 * DESTINATION, and onCreate also clears SearchState.source and destination. load turns the two
 * typed names into station codes by name lookup and gives them to LoadStationTask. When the Intent
 * carries a "src" name, that name is filled in and the load view is clicked in code, before the
 * train list's layout manager is set.
 */
package com.norratra.trackmytrain;

import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textview.MaterialTextView;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.util.Views.CustomAutoCompleteView;

import java.sql.SQLException;
import java.util.ArrayList;

import test.BaseActivity;
import test.ClickDispatcher;
import test.DatabaseHelper;
import test.LoadStationTask;
import test.LocaleHelper;
import test.SearchState;
import test.StationAdapter;
import test.StationItem;
import test.StationTextWatcher;
import test.TrainUtils;

public class LiveStationActivity extends BaseActivity {
    public LiveStationActivity liveStationActivity;
    /**
     * Filled once in onCreate and shared by both adapters and by findStationCode. It is final, so
     * it is filled in place and never replaced.
     */
    public final ArrayList<StationItem> stations = new ArrayList<>();
    public VeilRecyclerFrameView trainList;
    public CustomAutoCompleteView srcView;
    public CustomAutoCompleteView destView;
    public StationTextWatcher destWatcher;
    public MaterialTextView srcCodeText;
    public MaterialTextView destCodeText;
    public boolean loading = false ;
    public ImageView srcClearButton;
    public ImageView destClearButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.livestn_activty);

        TrainUtils.runInBackground(this);

        srcView = findViewById(R.id.src);
        destView = findViewById(R.id.dest);
        srcCodeText = findViewById(R.id.srccode);
        destCodeText = findViewById(R.id.destcode);
        // Suggestions appear after one typed character in either field.
        srcView.setThreshold(1);
        liveStationActivity = this;
        destView.setThreshold(1);
        trainList = findViewById(R.id.trll);
        srcClearButton = findViewById(R.id.srcclear);
        destClearButton = findViewById(R.id.destclear);

        destCodeText.setVisibility(View.GONE);
        srcCodeText.setVisibility(View.GONE);
        srcClearButton.setVisibility(View.GONE);
        destClearButton.setVisibility(View.GONE);

        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        try {
            db.openConnection("unf", false, false);
            ArrayList<String[]> arr = db.queryRows("select stcode,stname,sound,stname_en,score from stdb;");
            for (String[] row : arr) {
                // A non-numeric score jumps to the catch, which only prints the error. The
                // stations read before it are kept.
                StationItem item = new StationItem(row[0], row[1], row[2], row[3], Integer.valueOf(row[4]));
                stations.add(item);
            }
            db.closeConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These are static fields, so they are reset here to clear any choice left from earlier
        // use.
        SearchState.source = null;
        SearchState.destination = null;

        StationAdapter srcAdapter,destAdapter;
        srcAdapter = new StationAdapter(this,liveStationActivity,stations,new String[] {"SOURCE"},0);
        destAdapter = new StationAdapter(this,liveStationActivity,stations,new String[] {"DESTINATION"},1);
        srcView.setAdapter(srcAdapter);
        destView.setAdapter(destAdapter);

        srcView.getDropDownWidth();
        // Both drop-downs are the screen width less 61dp. For example, density 3 on a 1080px
        // screen gives 1080 - 183 = 897 px.
        int dropDownMargin = (int)(getResources().getDisplayMetrics().density * 61.0F);
        srcView.setDropDownWidth(getResources().getDisplayMetrics().widthPixels-dropDownMargin);
        srcView.setDropDownHorizontalOffset(0);
        destView.getDropDownWidth();
        destView.setDropDownWidth(getResources().getDisplayMetrics().widthPixels-dropDownMargin);
        destView.setDropDownHorizontalOffset(0);

        StationTextWatcher srcWatcher = new StationTextWatcher(this,0);
        destWatcher = new StationTextWatcher(this,1);
        srcView.addTextChangedListener(srcWatcher);
        destView.addTextChangedListener(destWatcher);

        srcView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        destView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        findViewById(R.id.load).setOnClickListener(new ClickDispatcher(3,this));

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            String srcName = extras.getString("src");
            if(srcName!=null){
                srcView.setText(srcName);
                // The click runs after the source text is set, so the load sees the passed station
                // name.
                findViewById(R.id.load).performClick();
            }
        }

        trainList.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        trainList.setLayoutManager(layoutManager);
        //Set bool for nestedScrollEnabled
        trainList.setNestedScrollingEnabled(true);
        //Enable cache and its priority
        trainList.setDrawingCacheEnabled(true);
        trainList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        trainList.veil();

    }

    public void srcclear(View view) {
        // The field's text watcher is notified of this change. Focus is requested so the user can
        // type a new name at once.
        srcView.setText("");
        srcView.requestFocus();
    }

    public void back(View view) {
        finish();
    }

    // Looks up the station whose name matches and returns its code, or "" if none matches.
    public static String findStationCode(LiveStationActivity liveStationActivity, String stationName) {
        // The first exact, case-sensitive match wins. With duplicate names, later stations are
        // never returned.
        String code = "";
        for(StationItem item: liveStationActivity.stations) {
            if (item.name.equals(stationName)){
                code = item.code;break;
            }
        }
        return code;
    }

    public void destclear(View view) {
        destView.setText("");
        destView.requestFocus();
    }

    public void load(View view) throws
            SQLException, InstantiationException, IllegalAccessException, ClassNotFoundException {
        String src = srcView.getText().toString();
        String dest = destView.getText().toString();
        if(dest.trim().equals(""))
            dest=null;
        DatabaseHelper db = new DatabaseHelper(liveStationActivity);
        // The names are passed as parameters. A LIKE without wildcards matches the whole name,
        // apart from any '%' or '_' the user typed.
        String query = "select stcode from stdb where stname like ?;";
        db.openConnection("unf", false, false);
        ArrayList<String> srcCodes = new ArrayList<>();
        try (Cursor cursor = db.database.rawQuery(query, new String[]{src})) {
            // Only the first matching row is used. No match gives null, which stops the load below
            // with a snackbar.
            srcCodes.add(cursor.moveToFirst() ? cursor.getString(0) : null);
        }
        // With no destination, the text "null" is looked up. That normally matches nothing, so
        // "" is taken as the code.
        ArrayList<String> destCodes = new ArrayList<>();
        try (Cursor cursor = db.database.rawQuery(query, new String[]{String.valueOf(dest)})) {
            destCodes.add(cursor.moveToFirst() ? cursor.getString(0) : "");
        }
        db.closeConnection();

        // An unknown source hides the results container and returns before any task is created.
        if(srcCodes.get(0)==null){
            TrainUtils.showYellowSnackbar(srcView,"Select Correct Station",false);
            findViewById(R.id.lscontainer).setVisibility(View.GONE);
            return;
        }
        TrainUtils utils= new TrainUtils();
        final ProgressBar prog = findViewById(R.id.prog);
        findViewById(R.id.lscontainer).setVisibility(View.VISIBLE);
        // LoadStationTask gets the source code and the destination code. The destination code is
        // "" when no destination name matched.
        final LoadStationTask task = new LoadStationTask(this,utils,srcCodes.get(0),destCodes.get(0));
    }


}

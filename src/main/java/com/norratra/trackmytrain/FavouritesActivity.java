/*
 * Shows the user's saved favourite trains with their names. onCreate shows the empty message at
 * once when there are no favourites. Otherwise it shows the progress bar and creates a
 * FavouritesLoader with the activity, a TrainUtils instance and that bar. loadFavourites looks up
 * each favourite's train name and removes favourites that have no name from storage. It then gives
 * the numbers and names to a FavouritesAdapter, and binds that adapter to the RecyclerView on the
 * UI thread through ThreeArgumentTask.
 */
package com.norratra.trackmytrain;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import test.BaseActivity;
import test.DatabaseHelper;
import test.FavouritesAdapter;
import test.FavouritesLoader;
import test.ThreeArgumentTask;
import test.KeyBuilder;
import test.LocaleHelper;
import test.TrainUtils;

public class FavouritesActivity extends BaseActivity {
    public FavouritesActivity favouritesActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourites);
        favouritesActivity = this;
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        TrainUtils.runInBackground(this);
        List<String> favourites = TrainUtils.getFavorites(this);

        if(favourites.size()==0) {
            findViewById(R.id.notrs).setVisibility(View.VISIBLE);
            return;
        }
        final ProgressBar prog = findViewById(R.id.prog);
        prog.setVisibility(View.VISIBLE);
        final TrainUtils utils = new TrainUtils();

            new FavouritesLoader(this, utils, prog, 0);
    }

    public final void loadFavourites(){
        List<String> favourites;
        // The activity is read from the favouritesActivity field, which onCreate sets, so onCreate
        // must run before this method.
        FavouritesActivity activity = favouritesActivity;
        DatabaseHelper db = new DatabaseHelper(activity);
        db.openConnection("unf", false, false);
        List<String> trainNames = new ArrayList<>();
        favourites = TrainUtils.getFavorites(this);
        TrainUtils.logMessage("size: "+favourites.size()+" see:"+favourites);
        boolean pruned = false;
        for(String trainNo: favourites) {
            // A looked-up name of "" means no such train. That favourite is removed from storage
            // and skipped, and the removal is remembered.
            List<String> name = db.queryColumn(KeyBuilder.build("select trname from trains where trno like '",quoteLiteral(trainNo),"';"),"trname","");
            if(name.get(0).equals("")) {
                TrainUtils.removeFavorite(favouritesActivity,trainNo);
                pruned = true;continue;
            }
            trainNames.add(name.get(0));
        }
        // After any removal, the favourites are read again and the names are looked up afresh for
        // the remaining list, so both lists stay the same length.
        if(pruned) {
            trainNames.clear();
            // Storage is read again here because removeFavorite changed it.
            favourites = TrainUtils.getFavorites(this);
            for(String trainNo: favourites) {
                List<String> name = db.queryColumn(KeyBuilder.build("select trname from trains where trno like '",quoteLiteral(trainNo),"';"),"trname","");
                trainNames.add(name.get(0));
            }
        }
        db.closeConnection();
        // Pruning may have removed every favourite, so the list is checked for emptiness again.
        if(favourites.size()==0) {
            findViewById(R.id.notrs).setVisibility(View.VISIBLE);return;
        }
        RecyclerView recyclerView = findViewById(R.id.fav_rec);
        FavouritesAdapter data = new FavouritesAdapter();
        // The two lists are index-aligned: position i of trainNumbers belongs to position i of
        // trainNames.
        data.trainNumbers = favourites;
        data.trainNames = trainNames;
        data.activity = favouritesActivity;
        TrainUtils.logMessage("trnos: "+favourites+" tnames: "+trainNames);
        favouritesActivity.runOnUiThread(new ThreeArgumentTask(4,activity,recyclerView,data,false));
    }

    public void back(View view) {
        finish();
    }

    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}

/*
 * Shows a station's details from its intent extras and hides each row whose extra is null. It also
 * offers buttons for a map, the Wikipedia page and the live station board, and hides the first two
 * when their extras are missing.
 */
package com.norratra.trackmytrain;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import test.BaseActivity;
import test.LocaleHelper;
import test.TrainUtils;

/**
 * A station's details as ExploreActivity.openStation sends them (a null extra is not shown), with
 * its map, its Wikipedia page and its live station board.
 */
public class StationInfoActivity extends BaseActivity {
    /**
     * Kept as fields because the button handlers read them after onCreate.
     */
    public String stname;
    public String stcode;
    public String loc;
    public String wiki;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.station_info);
        TrainUtils.runInBackground(this);
        Bundle extras = getIntent().getExtras();
        stname = extras.getString("stname");
        stcode = extras.getString("stcode");
        loc = extras.getString("loc");
        wiki = extras.getString("wiki");
        show(R.id.stname, "", stname);
        show(R.id.stcode, "Code: ", stcode);
        show(R.id.city, "City: ", extras.getString("city"));
        show(R.id.state, "State: ", extras.getString("state"));
        show(R.id.postcode, "PIN: ", extras.getString("postcode"));
        show(R.id.div, "Division: ", extras.getString("div"));
        show(R.id.cat, "Category: ", extras.getString("cat"));
        // The platforms row appears only when pfnum is positive; for example, pfnum 3 and pf
        // "1,2,3" give "Platforms: 3 (1,2,3)". A value of 0, or no pfnum at all, hides the row
        // even when "pf" is set.
        int pfnum = extras.getInt("pfnum", 0);
        String pf = extras.getString("pf");
        show(R.id.pf, "Platforms: ", pfnum > 0 ? pfnum + " (" + pf + ")" : null);
        show(R.id.wifi, "Wi-Fi: ", extras.getString("wifi"));
        show(R.id.neighb, "Nearby stations: ", extras.getString("neighb"));
        findViewById(R.id.mapbtn).setVisibility(loc != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.wikibtn).setVisibility(wiki != null ? View.VISIBLE : View.GONE);
    }

    /**
     * A null value hides the row, while an empty string still shows the label on its own.
     */
    public final void show(int id, String label, String value) {
        MaterialTextView view = findViewById(id);
        if (value == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(label + value);
        }
    }

    public void back(View view) {
        finish();
    }

    public void map(View view) {
        // loc serves as both the geo point and the query, with the encoded name in parentheses as
        // its label; encoding keeps spaces and symbols from breaking the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + loc + "?q=" + loc + "(" + Uri.encode(stname) + ")")));
    }

    public void wiki(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wiki)));
    }

    /** Opens the live station board of this station (LiveStationActivity loads it at once). */
    public void live(View view) {
        // Sends the station's name, not its code, as "src".
        startActivity(new Intent(this, LiveStationActivity.class).putExtra("src", stname));
    }
}

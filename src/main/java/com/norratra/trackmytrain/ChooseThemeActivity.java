package com.norratra.trackmytrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import test.BaseActivity;
import test.LocaleHelper;
import test.TrainUtils;

/**
 * Last step of the first run: the user picks Light (1), Dark (2) or Automatic (-1). The choice is
 * stored in the "theme" preference (the same values the settings screen offers), applied, and the
 * home screen opens.
 */
public class ChooseThemeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.choose_theme);
    }

    /**
     * Any view other than the dark and automatic buttons selects Light.
     */
    public void choose(View view) {
        int mode;
        if (view.getId() == R.id.themedark) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else if (view.getId() == R.id.themeauto) {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        }
        TrainUtils.setDefaultNightModeAndRestart(this, mode, true);
        // The home screen is started only after the mode has been stored and applied. finish()
        // keeps Back from returning to this step.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}

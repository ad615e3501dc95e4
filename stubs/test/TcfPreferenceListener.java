// Stand-in for Firebase Analytics' listener on the TCF (IAB consent) shared preferences.
package test;

import android.content.SharedPreferences;

public class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public ConsentController controller;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key != null && key.startsWith("IABTCF_")) controller.updateTcfData();
    }
}

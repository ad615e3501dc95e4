package test;

import android.app.Activity;
import android.app.ActivityManager;

import com.norratra.trackmytrain.SettingsActivity;

public final class SettingsClearAction implements ValueReceiver {
    public final int mode;
    public final SettingsActivity settingsActivity;

    /**
     * 构造函数
     *
     * @param settingsActivity 设置界面
     * @param mode         0-清理应用程序数据 其他值-清理历史记录
     */

    public SettingsClearAction(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void run(Object obj) {
        // Mode 0 clears all app data; every other value clears only the history preferences.
        switch (mode) {
            case 0:
                SettingsActivity activity = settingsActivity;
                // The report call runs first, because clearing the data afterwards may end the
                // process.
                TrainUtils.fetchInBackground(activity.activity, "appdatacleared", "");
                Activity activity2 = activity.activity;
                try {
                    ((ActivityManager) activity2.getSystemService("activity")).clearApplicationUserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                SettingsActivity activity3 = settingsActivity;
                TrainUtils.removePreference(activity3.activity, "history");
                TrainUtils.removePreference(activity3.activity, "search_history");
                TrainUtils.removePreference(activity3.activity, "prevdest");
                TrainUtils.removePreference(activity3.activity, "prevsrc");
                // The static flag lets other screens know the settings changed.
                SettingsActivity.settingsChanged = true;
                TrainUtils.showMessage(activity3.activity, "History cleared!");
                TrainUtils.fetchInBackground(activity3.activity, "historycleared", "");
                return;
        }
    }
}

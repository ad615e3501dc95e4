package com.norratra.trackmytrain;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import test.DatabaseHelper;
import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class RunStartDebugTest {
    static void dump(String when, File f) {
        System.out.println("DBG " + when + " exists=" + f.exists() + " len=" + f.length());
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor c = db.rawQuery("select name from sqlite_master", null);
            StringBuilder b = new StringBuilder();
            while (c.moveToNext()) b.append(c.getString(0)).append(' ');
            c.close(); db.close();
            System.out.println("DBG tables: " + b);
        } catch (Exception e) { System.out.println("DBG open failed " + e); }
        try {
            DatabaseHelper h = new DatabaseHelper(RuntimeEnvironment.getApplication());
            h.openConnection("unf", false, false);
            System.out.println("DBG helper: " + h.queryColumn("select stcode from stdb where stname like 'नई दिल्ली';", "stcode", "none"));
            h.closeConnection();
        } catch (Exception e) { System.out.println("DBG helper failed " + e); }
    }

    @Test
    public void upgrade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<IntroActivity> started = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity intro = started.get();
        RadioGroup languages = intro.findViewById(R.id.lang);
        languages.getChildAt(1).performClick();
        intro.findViewById(R.id.submit).performClick();
        Screen.settle(() -> shadowOf(intro).getNextStartedActivity() != null);
        started.pause().stop().destroy();
        File unf = new File(context.getDir("filesdir", Context.MODE_PRIVATE), "unf.db");
        dump("after intro", unf);
        TrainUtils.removePreference(context, "init" + intro.versionCode);
        Thread.sleep(1000);
        dump("before launch", unf);
        TrainUtils.putStringPref(context, "prevsrc", "नई दिल्ली");
        TrainUtils.putStringPref(context, "prevdest", "मुंबई सेंट्रल");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("DBG launching");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Screen.settle(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        System.out.println("DBG done " + LauncherActivity.signatureHash + " " + LauncherActivity.sourceName);
    }
}

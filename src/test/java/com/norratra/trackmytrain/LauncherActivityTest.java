package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static LauncherActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    }

    @Test
    public void firstStartRoutesToIntro() {
        LauncherActivity launcher = launch();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void setUpStartAppliesThemeCountsOpensAndGoesHome() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherActivity first = launch();
        TrainUtils.putStringPref(context, "init", "done");
        TrainUtils.putStringPref(context, "init" + first.versionCode, "done");
        TrainUtils.putIntPref(2, context, "theme");

        LauncherActivity launcher = launch();

        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, TrainUtils.getIntPref(context, "opens"));
    }

    @Test
    public void foreignSignatureShowsSecurityErrorAndStops() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature("0102030405")};

        LauncherActivity launcher = launch();

        assertNull(shadowOf(launcher).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = Screen.text(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Security Error") && shown.contains("Goto PlayStore"));
    }

    /** Installed in Hindi with remembered stations and history, then started after an upgrade. */
    @Test
    public void upgradeRebuildsDatabaseAndKeepsStationsAndHistory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        RadioGroup languages = intro.findViewById(R.id.lang);
        languages.getChildAt(1).performClick();
        intro.findViewById(R.id.submit).performClick();
        Screen.settle(() -> shadowOf(intro).getNextStartedActivity() != null);
        File unf = new File(context.getDir("filesdir", Context.MODE_PRIVATE), "unf.db");
        TrainUtils.putStringPref(context, "prevsrc", "नई दिल्ली");
        TrainUtils.putStringPref(context, "prevdest", "मुंबई सेंट्रल");
        TrainUtils.putStringPref(context, "history", "12951    मुंबई राजधानी एक्सप्रेस");
        TrainUtils.removePreference(context, "init" + intro.versionCode);
        long installed = unf.lastModified();
        Thread.sleep(1100);

        LauncherActivity launcher = launch();
        Screen.settle(() -> shadowOf(launcher).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(unf.lastModified() > installed);
        assertEquals("done", TrainUtils.getStringPref(context, "init" + intro.versionCode));
        assertEquals("नई दिल्ली", TrainUtils.getStringPref(context, "prevsrc"));
        assertEquals("मुंबई सेंट्रल", TrainUtils.getStringPref(context, "prevdest"));
        assertTrue(TrainUtils.getStringPref(context, "history").contains("12951"));
    }
}

/*
 * Checks where LauncherActivity sends the user on start: to the intro on a first start, home once
 * setup is done, a security dialog when the package signature differs, and an update pass after an
 * upgrade. launch() builds the launcher from the package's own launch Intent. Each test arranges
 * preferences or package info before calling it, because the launcher reads them during setup.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Using the package's launch Intent starts the launcher the same way a launcher icon would.
     */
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
    public void setUpStartAppliesThemeCountsOpensAndGoesHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        // Both the general init flag and the one for this versionCode mark setup as done, so the
        // launcher skips both the intro and the upgrade.
        TrainUtils.putStringPref(context, "init", "done");
        TrainUtils.putStringPref(context, "init" + versionCode, "done");
        TrainUtils.putIntPref(4, context, "opens");
        TrainUtils.putIntPref(2, context, "theme");

        LauncherActivity launcher = launch();

        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Each start adds one to opens, so 4 becomes 5.
        assertEquals(5, TrainUtils.getIntPref(context, "opens"));
    }

    @Test
    public void foreignSignatureShowsSecurityErrorAndStops() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Replacing the package's signatures makes its signing differ from what the launcher
        // expects, so it stops at a dialog instead of starting a screen.
        info.signatures = new Signature[]{new Signature("0102030405")};

        LauncherActivity launcher = launch();

        assertNull(shadowOf(launcher).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = Screen.text(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Security Error") && shown.contains("Goto PlayStore"));

        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the button's handler, which opens the store page for the package and
        // finishes the launcher.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(launcher).getNextStartedActivity().getDataString());
        assertTrue(launcher.isFinishing());
    }

    /** Installed in Hindi with remembered stations and history, then started after an upgrade. */
    @Test
    public void upgradeRebuildsDatabaseAndKeepsStationsAndHistory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The mode the launcher sets for an unset theme, set first: screens left from earlier tests are
        // recreated (and route again) now rather than when the launcher starts.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Both static fields are cleared so the assertions at the end see only values set by this
        // launch.
        LauncherActivity.signatureHash = LauncherActivity.sourceName = null;
        ActivityController<IntroActivity> started = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity intro = started.get();
        RadioGroup languages = intro.findViewById(R.id.lang);
        languages.getChildAt(1).performClick();
        intro.findViewById(R.id.submit).performClick();
        // Waits until the intro has finished setup and stored the init flag for this version.
        Screen.settle(() -> "done".equals(TrainUtils.getStringPref(context, "init" + intro.versionCode)));
        started.pause().stop().destroy();
        File unf = new File(context.getDir("filesdir", Context.MODE_PRIVATE), "unf.db");
        TrainUtils.putStringPref(context, "prevsrc", "नई दिल्ली");
        TrainUtils.putStringPref(context, "prevdest", "मुंबई सेंट्रल");
        TrainUtils.putStringPref(context, "history", "12951    मुंबई राजधानी एक्सप्रेस");
        // Removing the version flag while the data stays in place makes the next start look like
        // an upgrade.
        TrainUtils.removePreference(context, "init" + intro.versionCode);
        long installed = unf.lastModified();
        // Sleeping over a second gives the rebuilt unf.db a later modification time even where
        // file times have one-second resolution.
        Thread.sleep(1100);

        // Drains the Intents queued by the intro so they cannot be taken for the launcher's.
        while (shadowOf(intro).getNextStartedActivity() != null) {
            // screens started before the upgrade
        }
        // The setup dialog is remembered so the wait below can tell when the launcher's own dialog
        // appears.
        Dialog setup = ShadowDialog.getLatestDialog();
        LauncherActivity launcher = launch();
        Screen.settle(() -> ShadowDialog.getLatestDialog() != setup);
        String shown = Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Updating App"));
        Screen.settle(() -> shadowOf(launcher).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).peekNextStartedActivity().getComponent().getClassName());
        // unf.db has been rebuilt, while the remembered stations and history survive in Hindi.
        assertTrue(unf.lastModified() > installed);
        assertEquals("done", TrainUtils.getStringPref(context, "init" + intro.versionCode));
        assertEquals("NDLS", LauncherActivity.signatureHash);
        assertEquals("MMCT", LauncherActivity.sourceName);
        assertEquals("नई दिल्ली", TrainUtils.getStringPref(context, "prevsrc"));
        assertEquals("मुंबई सेंट्रल", TrainUtils.getStringPref(context, "prevdest"));
        assertTrue(TrainUtils.getStringPref(context, "history").contains("12951"));
    }
}

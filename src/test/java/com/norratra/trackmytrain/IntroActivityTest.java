/*
 * Runs the first-launch path end to end: IntroActivity takes a language and prepares the app,
 * ChooseThemeActivity takes a theme, and HomeActivity then loads station suggestions in the chosen
 * language. Each screen is built from the Intent the one before it started, so extras pass along
 * as they would on a device.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import test.StationItem;
import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /** The user picks Hindi, taps Get Started, then Dark on the theme screen, and lands on home. */
    @Test
    public void firstRunSetsUpInChosenLanguageAndTheme() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        RadioGroup languages = intro.findViewById(R.id.lang);
        // The second radio button selects Hindi; submit shows a setup dialog and later starts the
        // theme chooser.
        languages.getChildAt(1).performClick();
        intro.findViewById(R.id.submit).performClick();
        String shown = Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Setting up App"));
        // Setup runs in the background, so the test waits for the next started activity before
        // reading it.
        Screen.settle(() -> shadowOf(intro).peekNextStartedActivity() != null);

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(ChooseThemeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hi", TrainUtils.getStringPref(context, "lang"));
        // Setup completion is stored under init plus the versionCode, so each new version runs it
        // again.
        assertEquals("done", TrainUtils.getStringPref(context, "init" + intro.versionCode));

        ChooseThemeActivity chooser = Robolectric.buildActivity(ChooseThemeActivity.class, next).setup().get();
        String choices = Screen.text(chooser.getWindow().getDecorView());
        assertTrue(choices, choices.contains("डार्क"));
        chooser.findViewById(R.id.themedark).performClick();

        Intent home = shadowOf(chooser).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Dark is stored as theme 2 and applied at once as the global night mode.
        assertEquals(2, TrainUtils.getIntPref(context, "theme"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Suggestions load in the background and must include the New Delhi station under its
        // Hindi-script name.
        Screen.settle(() -> !homeScreen.stationSuggestions.isEmpty());
        assertTrue(homeScreen.stationSuggestions.toString(),
                homeScreen.stationSuggestions.stream().anyMatch(s -> "नई दिल्ली".equals(((StationItem) s).name)));
    }
}

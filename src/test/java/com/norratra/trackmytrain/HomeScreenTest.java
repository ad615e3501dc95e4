package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.util.Views.CustomAutoCompleteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void database() throws Exception {
        Screen.firstStart();
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void stationSuggestionsComeFromTheDatabase() {
        HomeActivity activity = home();
        CustomAutoCompleteView src = activity.findViewById(R.id.src);
        ListAdapter adapter = src.getAdapter();
        ((android.widget.Filterable) adapter).getFilter().filter("Delhi");
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(adapter.getItem(i)).append('\n');
        }
        assertTrue(rows.toString(), rows.toString().contains("New Delhi") && rows.toString().contains("NDLS"));
        assertTrue(adapter.getCount() <= 6);
    }

    @Test
    public void searchListsTrainsBetweenTwoStations() throws Exception {
        HomeActivity activity = home();
        ((TextView) activity.findViewById(R.id.src)).setText("New Delhi");
        ((TextView) activity.findViewById(R.id.dest)).setText("Mumbai Central");
        assertEquals("NDLS", ((TextView) activity.findViewById(R.id.srccode)).getText().toString());
        assertEquals("MMCT", ((TextView) activity.findViewById(R.id.destcode)).getText().toString());
        activity.searchtr(activity.findViewById(R.id.src));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainBetweenStationsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("New Delhi", TrainUtils.getStringPref(activity, "prevsrc"));

        TrainBetweenStationsActivity results =
                Robolectric.buildActivity(TrainBetweenStationsActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.results);
        Screen.settle(() -> list.getChildCount() > 0);
        String shown = Screen.text(list);
        assertTrue(shown, shown.contains("12952"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screen.text(row).contains("12952") && row.isClickable()) {
                row.performClick();
            }
        }
        Intent train = shadowOf(results).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("12952", train.getStringExtra("trno"));
    }

    @Test
    public void searchRefusesAnEmptyOrIdenticalPair() throws Exception {
        HomeActivity activity = home();
        activity.searchtr(activity.findViewById(R.id.src));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.details_wrong), snackbar(activity));
        ((TextView) activity.findViewById(R.id.src)).setText("New Delhi");
        ((TextView) activity.findViewById(R.id.dest)).setText("New Delhi");
        activity.searchtr(activity.findViewById(R.id.src));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.same_stations), snackbar(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentTrainOpensItsRunningStatus() {
        TrainUtils.putStringPref(RuntimeEnvironment.getApplication(), "history", "12951    Mumbai Rajdhani Express,12302    Howrah Rajdhani Express");
        HomeActivity activity = home();
        View his = activity.findViewById(R.id.his);
        String shown = Screen.text(his);
        assertTrue(shown, shown.startsWith("12302"));
        ((android.view.ViewGroup) his).getChildAt(0).findViewById(R.id.st).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12302", intent.getStringExtra("trno"));
    }

    private static String snackbar(HomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void swapAndClearMoveTheStations() {
        HomeActivity activity = home();
        ((TextView) activity.findViewById(R.id.src)).setText("New Delhi");
        ((TextView) activity.findViewById(R.id.dest)).setText("Mumbai Central");
        java.util.ArrayList<View> swap = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(swap, "Swap", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swap.get(0).performClick();
        assertEquals("MMCT", ((TextView) activity.findViewById(R.id.srccode)).getText().toString());
        assertEquals("NDLS", ((TextView) activity.findViewById(R.id.destcode)).getText().toString());
        activity.findViewById(R.id.srcclear).performClick();
        assertEquals("", ((TextView) activity.findViewById(R.id.src)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.srccode).getVisibility());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        HomeActivity activity = home();
        Object[][] shortcuts = {
                {"ls", LiveStationActivity.class}, {"nearby", NearByStationActivity.class},
                {"fav", FavouritesActivity.class}, {"pnr", PnrActivity.class},
                {"seatcheck", SeatAvailabilityActivity.class}, {"explore", ExploreActivity.class},
                {"findtrs", TrainSearchActivity.class}, {"chart", WebActivity.class},
                {"alarm", com.norratra.trackmytrain.Alarm.AlarmActivity.class}};
        for (Object[] shortcut : shortcuts) {
            HomeActivity.class.getMethod((String) shortcut[0], View.class).invoke(activity, activity.findViewById(R.id.src));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals((String) shortcut[0], ((Class<?>) shortcut[1]).getName(), intent.getComponent().getClassName());
        }
        java.util.ArrayList<View> menu = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(menu, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menu.get(0).performClick();
        assertTrue(activity.drawerOpen);
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav))
                .getMenu().performIdentifierAction(R.id.nav_sett, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeToggleSwitchesToNightAndRestarts() {
        HomeActivity activity = home();
        java.util.ArrayList<View> theme = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(theme, "Theme", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        theme.get(0).performClick();
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES,
                androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
        assertTrue(activity.isFinishing());
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void ratingDialogRatesOnTheStore() {
        android.content.SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("awesome_app_rate", 0);
        rate.edit().putLong("timestamp", System.currentTimeMillis() - 10L * 86400000L).putInt("launch_times", 9).commit();
        HomeActivity activity = home();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog stars = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(stars.isShowing());
        findRating(stars.getWindow().getDecorView()).setRating(5);
        stars.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog store = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(store.getWindow().getDecorView()),
                Screen.text(store.getWindow().getDecorView()).contains(activity.getString(R.string.rating_dialog_store_message)));
        store.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals("yes", TrainUtils.getStringPref(activity, "rated"));
    }

    private static android.widget.RatingBar findRating(View view) {
        if (view instanceof android.widget.RatingBar) {
            return (android.widget.RatingBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.RatingBar found = findRating(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backKeyShowsTheExitMessageOnceThenLeaves() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        TrainUtils.putIntPref(1, context, "msg_out_count");
        TrainUtils.putStringPref(context, "msg_out", "Thanks for travelling with us");
        TrainUtils.putIntPref(6, context, "opens");
        HomeActivity activity = home();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog message = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(message.getWindow().getDecorView()).contains("Thanks for travelling with us"));
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

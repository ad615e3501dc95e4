/*
 * Drives the station and train search screens end to end under Robolectric. Each test builds an
 * activity, types into its auto-complete boxes or taps its controls, and then checks the intent
 * the screen starts, taken from the shadow activity's queue of started activities. The screens
 * fill their lists in background work, so tests wait with Screen.settle or by idling the main
 * looper before they read any text. Screen.text flattens a view tree into one string, and the
 * assertions search that string.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.util.Views.CustomAutoCompleteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class StationScreensTest {

    /**
     * Runs before every test method, so each test starts after Screen.firstStart has prepared the
     * app's data.
     */
    @Before
    public void database() throws Exception {
        Screen.firstStart();
    }

    /** The first suggestion row for {@code typed}, drawn as the drop-down draws it. */
    private static View suggestion(CustomAutoCompleteView box, String typed) {
        ArrayAdapter adapter = (ArrayAdapter) box.getAdapter();
        // The filter publishes its results through the main looper, so the looper is idled before
        // getCount can reflect the typed text.
        adapter.getFilter().filter(typed);
        shadowOf(Looper.getMainLooper()).idle();
        // The typed text is the failure message, so a lookup that finds nothing names what was
        // typed.
        assertTrue(typed, adapter.getCount() > 0);
        // A null convertView makes the adapter build a fresh row, and the FrameLayout is only the
        // parent it builds against. The row is therefore available without the drop-down ever
        // being shown.
        return adapter.getView(0, null, new FrameLayout(box.getContext()));
    }

    @Test
    public void findATrainOpensItsRunningStatus() {
        // Seeds one history entry before the activity is built, so the screen lists it when it is
        // created. The stored value is the train number followed by the name, and the test later
        // finds the entry by the number.
        TrainUtils.putStringPref(RuntimeEnvironment.getApplication(), "history", "12301    Howrah Rajdhani Express");
        TrainSearchActivity activity = Robolectric.buildActivity(TrainSearchActivity.class).setup().get();
        View row = suggestion(activity.findViewById(R.id.search_view), "12951");
        // The suggestion for a bare number has to carry the train's name, which shows that the box
        // matches numbers against the train data.
        assertTrue(((TextView) row).getText().toString(), ((TextView) row).getText().toString().contains("Mumbai Rajdhani"));
        // Tapping the suggestion starts TrainStatusActivity, and the number is passed as the
        // "trno" extra.
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12951", intent.getStringExtra("trno"));

        ViewGroup history = activity.findViewById(R.id.his);
        assertTrue(Screen.text(history), Screen.text(history).contains("12301"));
        // Tapping the co view of the first history row opens that train's status with its number.
        history.getChildAt(0).findViewById(R.id.co).performClick();
        assertEquals("12301", shadowOf(activity).getNextStartedActivity().getStringExtra("trno"));

        // The fab asks for confirmation first. Only the dialog's positive button clears the
        // history.
        activity.findViewById(R.id.fab).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button queued, before the list's visibility and the
        // preference are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, history.getVisibility());
        // Clearing removes the preference entirely rather than leaving an empty value, so reading
        // it back gives null.
        assertEquals(null, TrainUtils.getStringPref(activity, "history"));
    }

    @Test
    public void exploreOpensAStationAndItsLiveBoard() {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        // The station box (search_viewst) opens StationInfoActivity.
        suggestion(explore.findViewById(R.id.search_viewst), "Agra Cantt").performClick();
        Intent intent = shadowOf(explore).getNextStartedActivity();
        assertEquals(StationInfoActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is replayed to build StationInfoActivity, so the screen receives the
        // same extras it would get in the app.
        StationInfoActivity info = Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get();
        String shown = Screen.text(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Agra Cantt") && shown.contains("Code: AGC") && shown.contains("State: Uttar Pradesh"));
        info.findViewById(R.id.wikibtn).performClick();
        // The wiki button starts a view intent whose data names the station's Wikipedia article.
        assertTrue(shadowOf(info).getNextStartedActivity().getDataString().contains("Agra_Cantonment_railway_station"));
        // live is called as its click handler would be, but with no view.
        info.live(null);
        Intent live = shadowOf(info).getNextStartedActivity();
        assertEquals(LiveStationActivity.class.getName(), live.getComponent().getClassName());
        // The live board is opened for the station by its name, passed in "src".
        assertEquals("Agra Cantt", live.getStringExtra("src"));

        // The train box (search_viewtr) on the same explore screen leads to TrainInfoActivity, not
        // to the running status.
        suggestion(explore.findViewById(R.id.search_viewtr), "12302").performClick();
        Intent train = shadowOf(explore).getNextStartedActivity();
        assertEquals(TrainInfoActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("12302", train.getStringExtra("trno"));
    }

    @Test
    public void favouritesListKnownTrainsAndDropOthers() throws Exception {
        // The favourites preference is a comma-separated list of train numbers. 12951 is in the
        // data set and 99999 is expected not to be.
        TrainUtils.putStringPref(RuntimeEnvironment.getApplication(), "favs", "12951,99999");
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fav_rec);
        // The RecyclerView binds its rows asynchronously, so the test waits until at least one
        // child exists.
        Screen.settle(() -> list.getChildCount() > 0);
        String shown = Screen.text(list);
        assertTrue(shown, shown.contains("12951") && shown.contains("Mumbai Rajdhani Express"));
        assertFalse(shown, shown.contains("99999"));
        // The unknown number is dropped from the stored preference as well, not just hidden from
        // the list, which leaves only "12951".
        assertEquals("12951", TrainUtils.getStringPref(activity, "favs"));
        list.getChildAt(0).performClick();
        assertEquals("12951", shadowOf(activity).getNextStartedActivity().getStringExtra("trno"));
    }

    @Test
    public void liveStationListsTrainsDueAtTheStation() throws Exception {
        // The live board reads its source station by name from the "src" extra.
        Intent intent = new Intent().putExtra("src", "New Delhi");
        LiveStationActivity activity = Robolectric.buildActivity(LiveStationActivity.class, intent).setup().get();
        // The progress view turning GONE marks the end of the load.
        Screen.settle(() -> activity.findViewById(R.id.prog).getVisibility() == View.GONE);
        // A null latest toast means loading reported no error.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        String shown = Screen.text(activity.trainList.getRecyclerView()) + Screen.text(activity.findViewById(R.id.lsinfo));
        // Either a five-digit train number or the empty-board message must appear. (?s) lets the
        // dots match across row line breaks.
        assertTrue(shown, shown.matches("(?s).*(\\d{5}|No trains in the next 8 hours).*"));

        // Setting a destination narrows the board to trains heading there, and the load button
        // reloads it.
        activity.destView.setText("Bhopal Junction");
        activity.findViewById(R.id.load).performClick();
        Screen.settle(() -> activity.findViewById(R.id.prog).getVisibility() == View.GONE);
        String towardsBhopal = Screen.text(activity.trainList.getRecyclerView()) + Screen.text(activity.findViewById(R.id.lsinfo));
        // With "12002" removed, any remaining standalone five-digit number fails the test. For
        // example, "12002 12951" would fail because of 12951.
        assertFalse(towardsBhopal, towardsBhopal.replace("12002", "").matches("(?s).*\\b\\d{5}\\b.*"));

        // A source that is not a station is rejected on load with a snackbar, and no fetch
        // happens.
        activity.srcView.setText("Nowhere");
        activity.findViewById(R.id.load).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Select Correct Station", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void nearbyListsTheClosestStationsToTheGpsFix() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the application, so the screen's permission
        // checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(27.17);
        fix.setLongitude(77.98);
        // The last known GPS fix stands in for the device's position, and the nearby search reads
        // it once the locate button is tapped.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        NearByStationActivity activity = Robolectric.buildActivity(NearByStationActivity.class).setup().get();
        activity.findViewById(R.id.locate).performClick();
        ViewGroup list = activity.findViewById(R.id.nearlist);
        Screen.settle(() -> list.getChildCount() > 0);
        String first = Screen.text(list.getChildAt(0));
        // The row text is the name, the code in parentheses, two spaces and a distance of 1.x km.
        // Trailing whitespace is allowed.
        assertTrue(first, first.matches("Agra Cantt \\(AGC\\)  1\\.\\d km\\s*"));
        list.getChildAt(0).performClick();
        // Tapping a station row passes its code as "stcode".
        assertEquals("AGC", shadowOf(activity).getNextStartedActivity().getStringExtra("stcode"));
    }

    @Test
    public void nearbyFallsBackToCellTowersAndReportsWhenThereAreNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // With GPS off and the telephony callback returning no cells, the screen has no position
        // to work from.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallbackCellInfos(java.util.Collections.emptyList());
        NearByStationActivity activity = Robolectric.buildActivity(NearByStationActivity.class).setup().get();
        TextView button = activity.findViewById(R.id.locate);
        button.performClick();
        // The failure is reported by a toast, and the test waits until one exists.
        Screen.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        // After the failure the locate button is back to its "Submit" label.
        assertEquals("Submit", button.getText().toString());

        java.util.List<android.telephony.CellInfo> cells = java.util.Collections.singletonList(
                org.robolectric.shadows.CellInfoGsmBuilder.newBuilder().setRegistered(true)
                        .setCellIdentity(org.robolectric.shadows.CellIdentityGsmBuilder.newBuilder()
                                .setMcc("404").setMnc("10").setLac(2100).setCid(33603).build()).build());
        // setAllCellInfo answers direct getAllCellInfo queries and setCallbackCellInfos answers
        // requestCellInfoUpdate callbacks. Both are set so that whichever path the screen takes,
        // it sees the registered GSM cell.
        shadowOf(tm).setAllCellInfo(cells);
        shadowOf(tm).setCallbackCellInfos(cells);
        button.performClick();
        // The label changes to "Fetching Location..." as soon as the button is tapped, before any
        // result arrives.
        assertEquals("Fetching Location...", button.getText().toString());
        ViewGroup list = activity.findViewById(R.id.nearlist);
        Screen.settle(() -> list.getChildCount() > 0);
        String first = Screen.text(list.getChildAt(0));
        // The cell's known position puts New Delhi first, less than one kilometre away.
        assertTrue(first, first.startsWith("New Delhi (NDLS)  0."));
    }
}

package com.norratra.trackmytrain;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helpers: let the app's worker threads finish, and read what a screen shows. */
final class Screen {
    private Screen() {
    }

    /**
     * What a phone has before a job starts: the timetable database that the app's first start
     * (SetupTask) installs, and the system's http.agent, which Android always sets.
     */
    static void firstStart() throws java.io.IOException {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        new test.DatabaseHelper(context).copyDatabaseFromAssets();
        new test.DatabaseFile(context, "app.bin").write("");
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
    }

    /**
     * A station alarm as AlarmRunnable builds it: on "Internet" (live status) when the train's start
     * date is given, else "Inside Train".
     */
    static test.AlarmRecord alarm(String trainNumber, String stationCode, int distanceKm, java.util.Date startDate) {
        test.TrainRoute route = new test.TrainRoute();
        route.context = org.robolectric.RuntimeEnvironment.getApplication();
        route.trainNumber = trainNumber;
        route.load();
        test.AlarmRecord rec = new test.AlarmRecord();
        rec.id = stationCode.hashCode() & 0xffff;
        rec.train = route;
        rec.stationCode = stationCode;
        rec.stationName = (String) route.stationNames.get(route.routeStationCodes.indexOf(stationCode));
        rec.distanceKm = distanceKm;
        rec.online = startDate != null;
        rec.startDate = startDate;
        rec.skipLocation = rec.online;
        return rec;
    }

    /** Runs what the app's threads post to the main looper until {@code done} holds or 20 s pass. */
    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Runs steps with every https request sent through a local port where nothing listens. */
    static void serverUnreachable(Steps steps) throws Exception {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        System.setProperty("https.proxyHost", "localhost");
        try {
            steps.run();
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Puts the phone in reach of one LTE cell tower only (what the phone's modem reports). */
    static void nearTower(String mcc, String mnc, int tac, int ci) {
        android.telephony.CellInfoLte cell = org.robolectric.shadows.CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(org.robolectric.shadows.CellIdentityLteBuilder.newBuilder()
                        .setMcc(mcc).setMnc(mnc).setTac(tac).setCi(ci).build())
                .setCellSignalStrength(new android.telephony.CellSignalStrengthLte()).build();
        org.robolectric.shadows.ShadowTelephonyManager phone = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.telephony.TelephonyManager.class));
        phone.setAllCellInfo(java.util.Collections.singletonList(cell));
        phone.setCallbackCellInfos(java.util.Collections.singletonList(cell));
    }

    /** The first view of the given type in a view tree, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of a view tree, one a line. */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

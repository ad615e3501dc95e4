/*
 * Tests the PNR lookup flow: PnrActivity takes a PNR that is typed, offered from the clipboard,
 * picked from saved trips or read from SMS, fetches the ticket and opens PNRDisplayActivity with
 * it as a serializable extra. That screen draws, refreshes, shares, tracks and saves the ticket.
 * installDatabase copies the database from assets and writes app.bin before every test.
 * ServerConfig.migrated and the https proxy properties are process-wide, so tests that change them
 * reset them in finally blocks.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import test.AlertDialog;
import test.DatabaseHelper;
import test.DatabaseFile;
import test.ServerConfig;
import test.TicketApi;
import test.TrainTicket;
import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class PnrTest {

    /**
     * The PNR the tests look up; they expect train 12952 from NDLS to MMCT with two passengers.
     */
    static final String PNR = "2456781903";

    @Before
    public void installDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new DatabaseHelper(app).copyDatabaseFromAssets();
        new DatabaseFile(app, "app.bin").write("");
    }

    /**
     * Types a PNR, starts the lookup and returns the next started Intent, or null if the progress
     * dialog closes without one.
     */
    private static Intent lookUp(PnrActivity activity, String pnr) throws InterruptedException {
        ((TextView) activity.findViewById(R.id.pnr)).setText(pnr);
        activity.load(activity.findViewById(R.id.pnr));
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the Intent, so the one-element array keeps it once the
        // lambda has seen it.
        Screen.settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || !activity.progressDialog.isShowing());
        return next[0];
    }

    @Test
    public void typedPnrOpensTicketScreen() throws Exception {
        PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
        Intent next = lookUp(activity, PNR);
        assertNotNull("ticket screen opened", next);
        assertEquals(PNRDisplayActivity.class.getName(), next.getComponent().getClassName());
        TrainTicket ticket = (TrainTicket) next.getSerializableExtra("ticket");
        assertEquals("12952", ticket.trainNumber);
        assertEquals(2, ticket.passengers.size());

        PNRDisplayActivity screen = Robolectric.buildActivity(PNRDisplayActivity.class, next).setup().get();
        String shown = Screen.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("PNR : " + PNR));
        assertTrue(shown, shown.contains("12952"));
        assertTrue(shown, shown.contains("NDLS") && shown.contains("MMCT"));
        assertTrue(shown, shown.contains("Rahul Sharma"));
        assertTrue(shown, shown.contains("B4"));
        assertTrue(shown, shown.contains("Class: 3A"));
        ImageView qr = screen.findViewById(R.id.qr);
        // The ticket screen draws a QR bitmap into the qr view.
        assertTrue("QR code drawn", qr.getDrawable() instanceof BitmapDrawable);

        // refresh, share and track take a View as click handlers; null is passed because no view
        // is involved here.
        screen.refresh(null);
        Screen.settle(() -> !screen.refreshDialog.isShowing());
        assertTrue(Screen.text(screen.getWindow().getDecorView()).contains("Rahul Sharma"));

        screen.share(null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share goes through a chooser whose EXTRA_INTENT holds the real share Intent, with
        // the stream served under the app's file provider authority.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.trackmytrain.fileprovider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/spot?pnr=" + PNR));

        screen.track(null);
        Intent track = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("12952", track.getStringExtra("trno"));
        // pnr_date carries the journey time in seconds, so the milliseconds are divided by 1000.
        assertEquals(ticket.journeyTime.getTime() / 1000, track.getLongExtra("pnr_date", 0));
        assertEquals("NDLS", track.getStringExtra("pnr_frm"));
        assertEquals("MMCT", track.getStringExtra("destn"));
    }

    @Test
    public void aPartyAsLargeAsTheTableFillsEveryRow() throws Exception {
        TrainTicket ticket = TicketApi.fetchTicket(RuntimeEnvironment.getApplication(), PNR);
        // Pads the party to seven by repeating the first passenger, so every table row after child
        // 0 must be visible.
        while (ticket.passengers.size() < 7) {
            ticket.passengers.add(ticket.passengers.get(0));
        }
        PNRDisplayActivity screen = Robolectric.buildActivity(PNRDisplayActivity.class,
                new Intent().putExtra("ticket", ticket)).setup().get();
        android.view.ViewGroup table = screen.findViewById(R.id.container);
        for (int i = 1; i < table.getChildCount(); i++) {
            assertEquals(android.view.View.VISIBLE, table.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void noInternetDialogShowsOnTheScreenThatIsOpen() throws Exception {
        // An activity is built and destroyed first, so the dialog must attach to the screen still
        // open, not to the destroyed one.
        Robolectric.buildActivity(PnrActivity.class).setup().destroy();
        // The service answers in its newer form, whose lookups report a missing connection in a dialog.
        PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
        // A proxy name that no resolver knows gives the app an unknown-host failure, as with no internet.
        System.setProperty("https.proxyHost", "no-such-host.invalid");
        System.setProperty("https.proxyPort", "443");
        ServerConfig.migrated = true;
        try {
            lookUp(activity, PNR);
            Screen.settle(() -> activity.sharedDialog.isShowing());
        } finally {
            ServerConfig.migrated = false;
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        // Unwraps ContextWrapper layers until an Activity is reached, to find which screen owns
        // the dialog.
        android.content.Context owner = activity.sharedDialog.getContext();
        while (!(owner instanceof android.app.Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        assertTrue(activity.sharedDialog.isShowing());
        assertEquals(activity, owner);
    }

    @Test
    public void migratedServiceShowsTheStatusAsACard() throws Exception {
        ServerConfig.migrated = true;
        try {
            PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
            // With the migrated service the result is a card on the same screen, so no activity
            // starts.
            assertNull(lookUp(activity, PNR));
            android.view.ViewGroup cards = activity.findViewById(R.id.lscontainer);
            Screen.settle(() -> cards.getChildCount() > 0);
            String card = Screen.text(cards);
            assertTrue(card, card.contains("PNR:   " + PNR) && card.contains("12952"));
            assertTrue(card, card.contains("NDLS") && card.contains("CNF/B4/33/LB"));
        } finally {
            ServerConfig.migrated = false;
        }
    }

    @Test
    public void clipboardPnrIsOfferedThenLookedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("sms", "PNR: " + PNR + " Trn:12952"));
        PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
        // Gaining window focus makes the activity read the clipboard, whose text holds the PNR
        // among other words, and offer it in a ConfirmDialog.
        activity.onWindowFocusChanged(true);
        test.ConfirmDialog ask = (test.ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(ask.getWindow().getDecorView()).contains(PNR));
        // Accepting the offer looks the PNR up and opens its ticket.
        ask.positiveButton.performClick();
        Intent[] next = new Intent[1];
        Screen.settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PNR, ((TrainTicket) next[0].getSerializableExtra("ticket")).pnr);
    }

    @Test
    public void unknownPnrIsReported() throws Exception {
        PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
        // An unknown PNR opens nothing and saves nothing under ticket_ followed by its number.
        assertNull(lookUp(activity, "1111111111"));
        assertNull(TrainUtils.getStringPref(activity, "ticket_1111111111"));
        String shown = Screen.text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("PNR not generated yet or Invalid PNR!"));
    }

    @Test
    public void unreachableServerIsReportedAndTheSavedTicketShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opening the ticket screen once saves the ticket, so it can still be shown when the
        // server cannot be reached.
        Robolectric.buildActivity(PNRDisplayActivity.class,
                new Intent().putExtra("ticket", TicketApi.fetchTicket(app, PNR))).setup();
        PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
        // With the server unreachable, the saved ticket still opens and a toast reports the
        // outage.
        Screen.serverUnreachable(() -> {
            Intent next = lookUp(activity, PNR);
            assertEquals(PNR, ((TrainTicket) next.getSerializableExtra("ticket")).pnr);
            Screen.settle(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            assertEquals("Indian Railways Server Down! Please Try after some time....",
                    org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void savedTripsListOpenAndDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TrainTicket ticket = TicketApi.fetchTicket(app, PNR);
        // Building the display screen saves the ticket, which then appears in the trip list.
        Robolectric.buildActivity(PNRDisplayActivity.class, new Intent().putExtra("ticket", ticket)).setup();
        assertNotNull(TicketApi.loadSavedTicket(app, PNR));

        PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
        android.view.ViewGroup trips = activity.findViewById(R.id.alltrips);
        String shown = Screen.text(trips);
        assertTrue(shown, shown.contains(PNR));
        assertTrue(shown, shown.contains("12952"));

        trips.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        Screen.settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PNR, ((TrainTicket) next[0].getSerializableExtra("ticket")).pnr);

        // Deleting the only trip after confirming removes its saved ticket and hides the list.
        trips.getChildAt(0).findViewById(R.id.delete).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(confirm.getWindow().getDecorView()).contains("delete this Trip"));
        ((test.ConfirmDialog) confirm).positiveButton.performClick();
        // The condition holds at once, so this only runs the work already pending.
        Screen.settle(() -> true);
        assertNull(TicketApi.loadSavedTicket(app, PNR));
        assertEquals(android.view.View.GONE, trips.getVisibility());
    }

    /** The stand-in SMS inbox. */
    public static class Inbox extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"body"});
            cursor.addRow(new Object[] {"Your ticket PNR: " + PNR + " Trn:12952 Dt:12-12 Frm NDLS"});
            cursor.addRow(new Object[] {"Hello, no ticket here"});
            cursor.addRow(new Object[] {"PNR: 8512340967 Trn:12002 Frm NDLS"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type, insert, delete and update are unsupported and answer null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pnrsFromSmsInbox() throws Exception {
        // Registers Inbox under the authority sms, so reads from there are answered by its query
        // method.
        Robolectric.setupContentProvider(Inbox.class, "sms");
        PnrActivity activity = Robolectric.buildActivity(PnrActivity.class).setup().get();
        // Reading SMS first explains itself in a dialog; confirming it requests READ_SMS.
        activity.fetchpnr(activity.findViewById(R.id.sst));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(() -> true);
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.READ_SMS));

        shadowOf(activity).grantPermissions(Manifest.permission.READ_SMS);
        // The grant is delivered by calling the callback directly; 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_SMS}, new int[] {0});
        java.util.Set<String> opened = new java.util.HashSet<>();
        // Collects the PNR of each started ticket Intent until both inbox PNRs have opened and no
        // dialog is left showing; the message without a PNR must open nothing.
        Screen.settle(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.hasExtra("ticket")) {
                opened.add(((TrainTicket) next.getSerializableExtra("ticket")).pnr);
            }
            return opened.size() == 2 && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing);
        });
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(PNR, "8512340967")), opened);
        assertTrue("no dialog left on screen", ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }
}

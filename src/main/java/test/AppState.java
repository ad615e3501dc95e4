package test;

import android.view.View;

import java.util.HashMap;

/**
 * State shared by the running-status screen, its list adapter and the tooltip helpers. A scroll
 * request (the station of the position, the tooltip text, ...) is written before the list scrolls;
 * once the row is on screen the scroll callback turns it into the tooltip's place (tip*), which the
 * adapter draws when it binds that row. Also the status messages cached per train and date.
 */
public final class AppState {
    // The scroll request.
    /** false when the tooltip is a warning (a cancelled run) rather than a position. */
    public static boolean restrictScroll;
    /** Intermediate stations between the main station and the position, -1 at a main station. */
    public static int offset;
    /** Tooltip text (HTML). */
    public static String message;
    /** How far the scroll has got: 0 when requested, 1 when the row is shown. */
    public static double progress;
    /** 1 while a scroll is pending, 0 when none is. */
    public static int pending;
    /** Route code of the station of the position. */
    public static String stationCode;

    // The tooltip's place, once the list shows it.
    /** Main-station row that shows the tooltip, -1 for none. */
    public static int tipIndex = -1;
    /** 0 when the tooltip may be drawn. */
    public static int tipState = 1;
    /** Main-station code of the row at tipIndex. */
    public static String tipStation;
    /** Fraction of the way from that row towards the next main station (for the tooltip's margin). */
    public static double scale;
    public static String tipMessage;
    /** true for a position tooltip, false for a warning. */
    public static boolean tipPersistent = true;
    /** The tooltip view currently shown. */
    public static View tipView;

    /** Status message per "trno_dd-MM-yyyy". */
    public static HashMap<String, String> statusCache = new HashMap<>();

    /** Forgets any scroll request and the tooltip's place before a new refresh. */
    public static void reset() {
        // Brings back the fields' start values (tipIndex -1, tipState 1, tipPersistent true);
        // statusCache and tipView are kept.
        restrictScroll = true;
        // -1 means the position is at a main station.
        offset = -1;
        message = null;
        progress = 0.0;
        pending = 0;
        stationCode = null;
        tipIndex = -1;
        tipState = 1;
        tipStation = null;
        scale = 0.0;
        tipMessage = null;
        tipPersistent = true;
    }

    /** As reset, and hides the tooltip shown. */
    public static void clear() {
        reset();
        // Copied to a local so the posted hide still reaches this view after tipView is cleared
        // below.
        final View view = tipView;
        if (view != null) {
            // Posted so the visibility change runs on the view's UI thread, whichever thread calls
            // clear.
            view.post(() -> view.setVisibility(View.GONE));
        }
        // Cleared at once, before the posted hide has run.
        tipView = null;
    }

    /** Makes sure the status cache exists before the tooltip code uses the shared state. */
    public static void ensureLoaded() {
        // statusCache starts as a map; this only recreates it after something has set it to null.
        if (statusCache == null) {
            statusCache = new HashMap<>();
        }
    }
}

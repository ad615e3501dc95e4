package test;

import android.view.View;

import java.util.HashMap;

/**
 * State shared by the running-status screen, its list adapter and the tooltip helpers: where the
 * position tooltip goes (a main-station row, and how far below it), its text, whether a scroll to
 * it is still pending, and the status messages cached per train and date.
 */
public final class AppState {
    /** Main-station row that shows the tooltip, -1 for none. */
    public static int tipIndex = -1;
    /** Intermediate stations between that main station and the position. */
    public static int offset;
    /** 1 while the list is still scrolling to the position, 0 once the tooltip may be drawn. */
    public static int pending;
    /** Route code of the station the position refers to. */
    public static String stationCode;
    /** Tooltip text (HTML). */
    public static String message;
    /** Fraction of the way from the main-station row to the next one, places the tooltip. */
    public static double progress;
    /** true for a normal position tooltip, false for a warning (cancelled train). */
    public static boolean restrictScroll;
    /** The tooltip view currently shown. */
    public static View tipView;
    /** Status message per "trno_dd-MM-yyyy". */
    public static HashMap<String, String> statusCache = new HashMap<>();

    /** Forgets the tooltip's place before a new refresh. */
    public static void reset() {
        tipIndex = -1;
        offset = 0;
        pending = 0;
        stationCode = null;
        message = null;
        progress = 0.0;
        restrictScroll = true;
    }

    /** Forgets the tooltip's place and hides the tooltip shown. */
    public static void clear() {
        reset();
        final View view = tipView;
        if (view != null) {
            view.post(() -> view.setVisibility(View.GONE));
        }
        tipView = null;
    }

    /** Makes sure the status cache exists before a tooltip reads or writes it. */
    public static void ensureLoaded() {
        if (statusCache == null) {
            statusCache = new HashMap<>();
        }
    }
}

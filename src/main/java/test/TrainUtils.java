/*
 * Static helpers for a train-tracking Android app: reading and writing the default
 * SharedPreferences (including a comma-separated favourites list), showing toasts, alerts,
 * snackbars and tooltips, working out which date a train journey refers to, building request URLs,
 * analytics and crash logging, and downloading or deleting app files. The class holds no
 * instances; shared state lives in static fields (the analytics instance memoized by
 * initAnalytics, the speechSetupNeeded flag read once at class load, the quota table) and in the
 * default preference file that most methods reach through getStringPref and putStringPref. Many
 * methods that touch views post that work with runOnUiThread, so they can be started from worker
 * threads. Diagnostics go through logMessage into the Crashlytics log rather than being thrown.
 */
package test;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.norratra.trackmytrain.LauncherActivity;
import com.norratra.trackmytrain.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.Adler32;

public final class TrainUtils {
    /**
     * Maps quota display labels such as "Tatkal" to their two-letter codes; filled once in the
     * static block below and shared by every caller.
     */
    public static final LinkedCacheMap quotaCodes;

    static {
        AbstractMap months = new LinkedCacheMap();
        months.put("01", "Jan");
        months.put("02", "Feb");
        months.put("03", "Mar");
        months.put("04", "Apr");
        months.put("05", "May");
        months.put("06", "Jun");
        months.put("07", "Jul");
        months.put("08", "Aug");
        months.put("09", "Sep");
        months.put("10", "Oct");
        months.put("11", "Nov");
        months.put("12", "Dec");

        LinkedCacheMap quotas = new LinkedCacheMap();
        quotas.put("General", "GN");
        quotas.put("Tatkal", "TQ");
        quotas.put("Ladies", "LD");
        quotas.put("Premium Tatkal", "PT");
        quotas.put("Physically Handicapped", "HP");
        quotas.put("Senior Citizen", "SS");
        quotaCodes = quotas;
    }

    public static String defaultText = "";
    public static boolean hasPendingRequest = false;
    public static boolean tipShown = false;
    public static File tempFile = null;
    public static String pendingValue = null;
    public static Handler handler;
    /**
     * Memoized by initAnalytics; null until its first call, after which every caller gets the same
     * instance.
     */
    public static FirebaseAnalytics analytics;

    /**
     * One shared formatter; SimpleDateFormat keeps mutable parse state, so callers on several
     * threads must not use it at the same time.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);

    public static final boolean playServicesAvailable = false;
    /**
     * Computed once when the class loads: true while the "speechset" preference is absent. Writing
     * that preference later does not change this flag in the running process.
     * PrefKeys.getContext() must already return a usable context when TrainUtils is first touched.
     */
    public static boolean speechSetupNeeded = getStringPref(PrefKeys.getContext(), "speechset") == null;

    /**
     * The varargs default is used only when exactly one value is passed, so passing none or
     * several both fall back to 0.
     */
    public static int getIntPref(Context context, String key, int... defaultValue) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getInt(key, defaultValue.length == 1 ? defaultValue[0] : 0);
    }

    public static void putIntPref(int value, Context context, String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor = editor.putInt(key, value);
        // commit writes synchronously and blocks until the value is stored, so a read straight
        // after sees it.
        editor.commit();
    }

    public static String getStringPref(Context context, String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null for a missing key; callers treat null as "never set" (see speechSetupNeeded
        // and formatTime12Hour).
        return sharedPref.getString(key, null);
    }

    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor = editor.putString(key, value);
        editor.commit();
    }

    /**
     * Favourites are one comma-separated string under "favs". List.remove drops only the first
     * matching entry, so a duplicated train number keeps its other copies; nothing is written when
     * the entry is absent or no list exists.
     */
    public static void removeFavorite(Context context, String data) {
        String favs;
        List<String> items;
        favs = getStringPref(context, "favs");
        if (favs == null) {
            return;
        } else {
            items = new ArrayList(Arrays.asList(favs.split(",")));
        }
        // Splitting an empty or blank string yields one blank element, so a blank stored value is
        // reset to an empty list.
        if (favs.trim().equals("")) {
            items = new ArrayList<>();
        }
        if (items.contains(data)) {
            items.remove(data);
            // Removing the last entry stores an empty string instead of deleting the key; the
            // blank check above handles that on the next read.
            String stored = TextUtils.join(",", items);
            putStringPref(context, "favs", stored);
        }
    }


    /**
     * Deletes the key outright, so later getStringPref calls for it return null.
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * Returns at once if GPS is already on. Without Play services (not part of this build) the
     * system's location settings are opened for the user to turn GPS on.
     */
    public static void requestGpsEnable(final Activity activity) {


        if (isGpsEnabled(activity)) {
            return;
        }
        TrainUtils.logMessage("requesting to turn gps on...");

        if (!playServicesAvailable) {
            // The settings action with code 6 is posted to the UI thread, so this method may be
            // called from a worker thread.
            activity.runOnUiThread(new UiActionRunnable(6, activity));
            return;
        }

    }

    /**
     * Both the coarse and the fine location permission must be granted; holding only one returns
     * false.
     */
    public static boolean hasLocationPermission(Context context) {
        return (PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks whether permission appears in the app's own manifest request list, not whether it has
     * been granted. A lookup failure, or a package that requests no permissions, yields false.
     */
    public static boolean isPermissionRequested(Context context, String permission) {
        try {
            String[] requestedPermissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions != null) {
                for (String requested : requestedPermissions) {
                    // Exact string match, so the full permission name such as
                    // Manifest.permission.CAMERA is required.
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Skips dismissal while the activity is finishing, and any exception from dismiss is logged
     * and swallowed, so callers need no guard of their own.
     */
    public static void dismissDialogSafely(final DialogInterface dialog, Activity activity) {
        try {
            if (activity.isFinishing()) {
                return;
            }
            dialog.dismiss();
        } catch (final Exception e) {
            TrainUtils.logMessage("couldnt dismiss dialog...");
            e.printStackTrace();
        }


    }

    /**
     * Only the GPS provider is checked; network-based location being on still returns false here.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Reads the same comma-separated "favs" format as removeFavorite. Matching is exact per entry,
     * so "123" does not match a stored "1234".
     */
    public static boolean isFavorite(Context context, String trainNo) {
        String favs;
        String[] items;
        favs = getStringPref(context, "favs");
        if (favs == null) {
            return false;
        } else {
            items = favs.split(",");
        }
        List<String> list = Arrays.asList(items);


        // Without this reset a stored empty string would split into [""] and a query for "" would
        // return true.
        if (favs.trim().equals("")) {
            list = new ArrayList<>();
        }

        return list.contains(trainNo);
    }

    /**
     * Returns a new mutable list each call; an absent or blank "favs" gives an empty list. Entries
     * keep their stored order and are not trimmed, so a stored "1, 2" yields "1" and " 2".
     */
    public static ArrayList getFavorites(Context context) {
        String favsStored;
        favsStored = getStringPref(context, "favs");
        ArrayList<String> favList = new ArrayList<>();
        if (favsStored != null) {
            favList = new ArrayList(Arrays.asList(favsStored.split(",")));
            if (favsStored.trim().equals("")) {
                favList = new ArrayList<>();
            }
        }
        return favList;
    }

    /**
     * The application context keeps the toast from holding a reference to a short-lived activity;
     * every message is also written to the crash log.
     */
    public static void showToast(Context context, String text) {
        TrainUtils.logMessage("Showed Toast: " + text);
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /** Shows text as a toast on the activity's UI thread; callable from any thread. */
    public static void showMessage(final Activity activity, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(activity, text);
            }
        });
    }

    /**
     * Untitled, cancelable alert with one positive button whose click is handled by DialogAction
     * code 3.
     */
    public static void showAlertMessage(Context context, String message, String buttonText) {
        AlertBuilder builder = new AlertBuilder(context);
        builder.setTitle("");
        builder.setMessage(message);
        builder.prepare();
        builder.setCancelable(true);
        builder.setPositiveButton(buttonText, new DialogAction(3));
        builder.create().show();
    }

    /** The alert whose button runs callback. */
    public static void showAlertMessage(Context context, String message, String buttonText, ValueReceiver callback) {
        showAlertMessageWithCallback(context, message, buttonText, callback);
    }

    /**
     * Same shape as showAlertMessage but with a title, and DialogAction code 2 behind the button.
     */
    public static void showAlertMessageWithButton(Context context, String title, String message, String buttonText) {
        AlertBuilder builder = new AlertBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.prepare();
        builder.setCancelable(true);
        builder.setPositiveButton(buttonText, new DialogAction(2));
        builder.create().show();
    }


    /**
     * The optional flag, when given, replaces the default cancelable setting: passing false keeps
     * the dialog up on back press or outside tap until the button runs callback2.
     */
    public static void showAlertMessageWithCallback(Context context, String message, String buttonText, final ValueReceiver callback2,
                                                    boolean... finishOnClick) {
        AlertBuilder builder = new AlertBuilder(context);
        builder.setTitle("");
        builder.setMessage(message);
        builder.prepare();
        builder.setCancelable(true);
        builder.setPositiveButton(buttonText, new CallbackClickListener(callback2, 0));
        if (finishOnClick.length > 0) {
            builder.setCancelable(finishOnClick[0]);
        }
        builder.create().show();
    }

    /**
     * The key is the train number, an underscore and the day as dd-MM-yyyy in the default time
     * zone. The time of day in date is ignored, so later statuses for the same train and calendar
     * day overwrite earlier ones.
     */
    public static void cacheStatus(String trainNo, String status, Date date) {

        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date);
        String key = trainNo + "_" + day;
        AppState.statusCache.put(key, status);
    }

    /**
     * Builds the same key as cacheStatus; returns null when nothing was cached for that train and
     * day.
     */
    public static String getCachedStatus(String trainNo, Date date) {
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date);
        String key = trainNo + "_" + day;
        return (String) AppState.statusCache.get(key);
    }

    /**
     * Loads AppState first, does nothing when view has no tooltip_container child, and logs any
     * exception from showTip instead of letting it reach the caller.
     */
    public static void showTipSafely(final Activity activity, String text, View view,
                                     boolean isTT) {
        try {
            AppState.ensureLoaded();
            TextView tv = view.findViewById(R.id.tooltip_container);
            if (tv == null) return;
            showTip(activity, text, view, isTT);
        } catch (Exception e) {
            TrainUtils.logMessage("exception in showing tip: ");
            e.printStackTrace();
        }
    }

    /**
     * Starts a new thread on every call; url and the optional destination go to ThreeArgumentTask
     * with code 11.
     */
    public static void fetchInBackground(Context context, String url, String... destination) {
        new Thread(new ThreeArgumentTask(context, destination, url, 11)).start();
    }

    /**
     * Rewrites text for display, sets the tooltip view's visibility according to
     * speechSetupNeeded, and posts the final text and mark update to the UI thread through
     * TaskRunnable.
     */
    public static void showTip(final Activity activity, String text, View view, boolean isTT) {
        TrainUtils.logMessage("called showtip for " + text);
        final MaterialTextView tv = view.findViewById(R.id.tooltip_container);
        final ImageView mark = view.findViewById(R.id.mark);
        // Worked example: "Late (5 min) by 10 (Updated 2 min ago)" is cut to "Late (5 min) by 10
        // ", loses its first bracketed part to become "Late  by 10 ", then gets "(Updated 2 min
        // ago)" appended again.
        int updatedIndex = text.indexOf("(Updated");
        String fin = text;
        if (updatedIndex != -1) {
            fin = text.substring(0, updatedIndex);
        }

        // drop the first bracketed part, the "(Updated" suffix is put back afterwards
        int openIndex = fin.indexOf("(");
        if (openIndex != -1) {
            int closeIndex = fin.indexOf(")");
            if (closeIndex != -1) {
                fin = fin.substring(0, openIndex) + fin.substring(closeIndex + 1);
            }
        }
        if (updatedIndex != -1) {
            fin = fin + text.substring(updatedIndex);
        }

        // Visibility mode 0 or 1 follows the flag read at class load, not the current value of the
        // "speechset" preference.
        if (speechSetupNeeded) {
            activity.runOnUiThread(new ViewVisibilityTask(tv, 0));

        } else {
            activity.runOnUiThread(new ViewVisibilityTask(tv, 1));
        }

        // Only a GONE view is made visible; an INVISIBLE one is left as it is.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        tv.setOnTouchListener(new TooltipTouchListener(0, tv));
        // Html.fromHtml parses the markup and toString drops its styling, so tags never reach the
        // translator or the tooltip.
        String finH = Html.fromHtml(fin).toString();

        // Translated into the app's current language, as reported by LocaleHelper, before display.
        String finH2 = StreamUtils.translate(finH, LocaleHelper.getCurrentLanguage());
        TrainUtils.logMessage("fins: " + finH2);
        activity.runOnUiThread(new TaskRunnable(activity, tv, mark, finH2, isTT));
    }

    /**
     * Null, empty and "-" are returned unchanged. Any value stored under "ampm" keeps 24-hour
     * times; only when that preference is absent is "14:05" turned into "2:05 PM". Input that does
     * not parse as HH:mm comes back as given.
     */
    public static String formatTime12Hour(String time) {
        if (time == null || time.isEmpty() || time.equals("-")) {
            return time;
        }

        String pref = getStringPref(PrefKeys.getContext(), "ampm");
        if (pref != null) {
            return time;
        }

        try {
            SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            SimpleDateFormat sdf12 = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            Date date = sdf24.parse(time);
            return sdf12.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Fades from 10% to full opacity over 300 ms at a constant rate; FadeAnimationListener with
     * code 1 receives the animation callbacks.
     */
    public static void fadeIn(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.1f, 1);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new FadeAnimationListener(view, 1));
        view.startAnimation(anim);
    }

    /**
     * Fades from full to 10% opacity over 500 ms, slower than fadeIn, with listener code 2.
     */
    public static void fadeOut(View view) {
        AlphaAnimation anim = new AlphaAnimation(1, 0.1f);
        anim.setDuration(500);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new FadeAnimationListener(view, 2));
        view.startAnimation(anim);
    }

    /**
     * Shows the dialog unless its context is an activity that is finishing; a non-activity context
     * is shown without that check. Exceptions from show are logged and dropped.
     */
    public static void showAlertDialogSafely(LoadingDialog dialog) {
        try {
            if (dialog.getContext() instanceof Activity) {
                if (((Activity) dialog.getContext()).isFinishing()) {
                    return;
                }
            }
            dialog.show();
        } catch (Exception e) {
            TrainUtils.logMessage("couldnt show dialog...");
            e.printStackTrace();

        }
    }

    /**
     * Same finishing-activity guard and exception handling as showAlertDialogSafely, for any
     * Dialog.
     */
    public static void showDialogSafely(Dialog dialog) {
        try {
            if (dialog.getContext() instanceof Activity) {
                if (((Activity) dialog.getContext()).isFinishing()) {
                    return;
                }
            }
            dialog.show();
        } catch (Exception e) {
            TrainUtils.logMessage("couldnt show dialog...");
            e.printStackTrace();

        }

    }

    /**
     * Writes to the Crashlytics log, which travels with the next crash or recorded exception
     * rather than being sent alone. A null message throws inside the try and is printed, not
     * propagated.
     */
    public static void logMessage(Object message) {
        try {
            FirebaseCrashlytics.getInstance().log(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors showAlertDialogSafely for dismissal: nothing happens while the owning activity is
     * finishing.
     */
    public static void dismissAlertDialogSafely(final LoadingDialog dialog) {
        try {
            if (dialog.getContext() instanceof Activity) {
                if (((Activity) dialog.getContext()).isFinishing()) {
                    return;
                }
            }
            dialog.dismiss();
        } catch (final Exception e) {
            TrainUtils.logMessage("couldnt dismiss dialog...");
            e.printStackTrace();

        }

    }

    /**
     * Same guard as dismissAlertDialogSafely, for ConfirmDialog.
     */
    public static void dismissCustomDialog(final ConfirmDialog dialog) {
        try {
            if (dialog.getContext() instanceof Activity) {
                if (((Activity) dialog.getContext()).isFinishing()) {
                    return;
                }
            }
            dialog.dismiss();
        } catch (final Exception e) {
            TrainUtils.logMessage("couldnt dismiss dialog...");
            e.printStackTrace();

        }

    }

    /** The red snackbar over the whole screen of the activity, not anchored. */
    public static void showRedSnackbar(Activity activity, String text) {
        showRedSnackbar(activity.findViewById(android.R.id.content), text, false);
    }

    /**
     * Shows for 5000 ms with a slide animation, normal-weight white text and the red colour
     * resource as background. When anchored is true the snackbar is placed above anchor instead of
     * at the bottom of its container.
     */
    public static void showRedSnackbar(View anchor, String text, boolean anchored) {
        SnackbarBuilder snackbar = SnackbarBuilder.make(anchor, text);
        snackbar.setAction("Action", null);
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
        snackbar.setDuration(5000);
        View snackbarView = snackbar.getView();
        // The message view is found by the Material snackbar_text id so its typeface and colour
        // can be overridden.
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTypeface(null, Typeface.NORMAL);
        tv.setTextColor(anchor.getContext().getResources().getColor(android.R.color.white));
        snackbar.setBackgroundTint(anchor.getContext().getResources().getColor(R.color.red));
        snackbar.getView().setElevation(3.0F);

        if (anchored) {
            snackbar.setAnchorView(anchor);
        }
        TrainUtils.logMessage("Showed Red Snack: " + text);
        snackbar.show();

    }

    /**
     * Like showRedSnackbar, but it fades in, uses a fixed hex tint and a higher elevation, and is
     * forced to full width at the bottom with no margins.
     */
    public static void showYellowSnackbar(View anchor, String text, boolean anchored) {
        SnackbarBuilder snackbar = SnackbarBuilder.make(anchor, text);
        snackbar.setAction("Action", null);
        FrameLayout.LayoutParams param;
        snackbar.setDuration(5000);

        View snackbarView = snackbar.getView();
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTypeface(null, Typeface.NORMAL);
        tv.setTextColor(anchor.getContext().getResources().getColor(android.R.color.white));
        snackbar.setBackgroundTint(Color.parseColor("#FF8000"));
        snackbar.getView().setElevation(6.0F);


            // The cast requires the snackbar's container to give FrameLayout.LayoutParams; any
            // other kind of layout params throws ClassCastException here.
            param = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
            param.gravity = Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL | Gravity.BOTTOM;
            param.width = FrameLayout.LayoutParams.MATCH_PARENT;
            param.setMargins(0, 0, 0, 0);
            snackbar.getView().setLayoutParams(param);


        if (anchored) {
            snackbar.setAnchorView(anchor);
        }

        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);

        snackbar.show();
        TrainUtils.logMessage("Showed Yellow Snack: " + text);

    }

    /**
     * Returns 40 uppercase hex characters, two per digest byte, high nibble first: a byte 0xAB
     * gives v = 171, 171 >>> 4 = 10 for 'A' and 171 & 15 = 11 for 'B'.
     */
    public static String sha1Hex(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest sha = MessageDigest.getInstance("SHA1");
        sha.update(bytes);
        byte[] hash = sha.digest();
        char[] hexChars = new char[hash.length * 2];
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        for(int j = 0; j < hash.length; ++j) {
            // Masking with 255 turns Java's signed bytes into 0..255, so the shift and index never
            // go negative.
            int v = hash[j] & 255;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 15];
        }

        return new String(hexChars);
    }


    /**
     * Case-sensitive prefix match over every key in the default preference file; an empty prefix
     * returns all keys, in the unspecified order of the map's key set.
     */
    public static ArrayList getPrefKeysWithPrefix(Context context, String keyPrefix) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, ?> allEntries = sharedPref.getAll(); 
        ArrayList<String> keys = new ArrayList<>();
        for (String key : allEntries.keySet()) {
            if (key.startsWith(keyPrefix)) {
                keys.add(key);
            }

        }
        return keys;
    }

    /**
     * Each call makes new random qid and user values, so two calls for the same train give
     * different URLs. Parameters are inserted verbatim, so callers must pass values that need no
     * URL encoding.
     */
    public static String buildLiveStatusUrl(String trainNo, String date, String from,
                                            String to) {
        String serverPrefix = "https://whereismytrain.in/cache/live_status?";
        String version = "7.0.8";
        // A random UUID without its dashes: 32 hex characters.
        String deviceId = UUID.randomUUID().toString().replaceAll("-", "");
        String userId = UUID.randomUUID().toString().replaceAll("-", "");
        // The checksum input concatenates userId, version, deviceId, trainNo, from, to, date and
        // "1" in that order; the trailing "1" matches the from_day=1 parameter.
        String checksumInput = "" + userId + version + deviceId + trainNo + from + to + date + "1";
        byte[] checksumBytes = checksumInput.getBytes();

        Adler32 adler = new Adler32();
        adler.update(checksumBytes, 0, checksumBytes.length);

        // The Adler-32 value is an unsigned 32-bit number held in a long and sent in decimal as
        // the wid parameter.
        long checksum = adler.getValue();
        String checksumText = String.valueOf(checksum);

        String url =
                serverPrefix
                        + "date="
                        + date
                        + "&appVersion="
                        + version
                        + "&qid="
                        + deviceId
                        + "&from_day=1"
                        + "&wid="
                        + checksumText
                        + "&train_no="
                        + trainNo
                        + "&from="
                        + from
                        + "&to="
                        + to
                        + "&lang=en&"
                        + "user="
                        + userId
                        + "&sb_version=0&flow=regular";
        return url;
    }

    /**
     * Picks the journey date in priority order and shows a matching label on the date button via
     * the UI thread: an intent "live_date", then a PNR boarding date, then a saved selection under
     * journeyDatePref that is still within the train's run length, and finally a guess from the
     * weekday pattern in runningdays. A failure outside the intent block clears the saved
     * selection and returns the current time.
     */
    public static Date resolveJourneyDate(final Activity activity, final String journeyDatePref, String runningdays, String depTimeString, final List stationDays, final List<String> stationCodes) {
        try {
            final AppCompatButton dateBtn = activity.findViewById(R.id.date);
            try {
                // Missing extras make getExtras() return null; the resulting exception is caught
                // below, and execution falls through to the saved preference.
                String date = activity.getIntent().getExtras().getString("live_date");
                long pnrDate = activity.getIntent().getExtras().getLong("pnr_date");
                String pnrFrom = activity.getIntent().getExtras().getString("pnr_frm");
                TrainUtils.logMessage("see:" + pnrDate + pnrFrom);
                if (date != null) {
                    // live_date must look like dd-MMM-yyyy with English month abbreviations; a
                    // parse failure also falls through to the saved preference.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    Date liveDate = sdf.parse(date);
                    TrainUtils.logMessage("got val from intent : " + liveDate);
                    String fin = formatRelativeDate(activity, liveDate.getTime());

                    activity.runOnUiThread(new DateLabelTask(dateBtn, fin, 0));

                    return liveDate;
                }
                // pnr_date is in seconds. The first token of the stationDays entry at pnrFrom's
                // position is a day number, "-" counting as 0, and that many days are subtracted.
                // A code missing from stationCodes gives index -1, throws, and falls through.
                if (pnrFrom != null) {
                    String dayField = ((String) stationDays.get(stationCodes.indexOf(pnrFrom)))
                            .split(" ")[0];
                    int dayOffset = dayField.equals("-") ? 0 : Integer.parseInt(dayField);


                    // Example: pnrDate 1000000 with day field "2" gives 1000000000 - 172800000 =
                    // 827200000 ms.
                    Date journeyDate = new Date(pnrDate * 1000L - (dayOffset * 86400000L));
                    String fin = "today";
                    // Offset labels: 0 is today, 1 yesterday, -1 tomorrow, 2 the dby string; any
                    // other offset shows the computed date as dd-MM-yyyy.
                    if (dayOffset == 0) fin = activity.getString(R.string.today);
                    if (dayOffset == 1) fin = activity.getString(R.string.yesterday);

                    if (dayOffset == -1) fin = activity.getString(R.string.tomorrow);

                    if (dayOffset == 2) fin = activity.getString(R.string.dby);
                    if (!(dayOffset == 2 || dayOffset == 0 || dayOffset == 1 || dayOffset == -1))
                        fin = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(journeyDate);

                    activity.runOnUiThread(new DateLabelTask(dateBtn, fin, 1));
                    return journeyDate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The saved value has the form "index,millis". It stays valid for (distinct first
            // tokens in stationDays minus 1) days after millis: day tokens "1", "1", "2", "3" give
            // 3 distinct values and a 172800000 ms window. An expired value is removed and the
            // weekday guess runs instead.
            if (getStringPref(activity, journeyDatePref) != null) {
                String[] savedParts = getStringPref(activity, journeyDatePref).split(",");
                int index = Integer.parseInt(savedParts[0]);
                long selection = Long.parseLong(savedParts[1]);

                Date savedDate = new Date(selection);

                Date d = new Date();
                long nowMs = d.getTime();

                HashSet<String> dayOffsets = new HashSet<>();
                for (String runningDay : (List<String>) stationDays) {
                    dayOffsets.add(runningDay.split(" ")[0]);
                }

                long maxSelectionLength = 86400000;
                maxSelectionLength = (dayOffsets.size() - 1) * maxSelectionLength;
                if (nowMs < selection + maxSelectionLength) {

                    // DateTask receives the saved millis and builds the button label from it.
                    activity.runOnUiThread(new DateTask(dateBtn, activity, selection));


                    return savedDate;
                } else {
                    removePreference(activity, journeyDatePref);
                }

            }

            // move the last day to the front so indices line up with Date.getDay()
            String rotatedDays = runningdays.charAt(6) + runningdays.substring(0, 6);
            TrainUtils.logMessage(runningdays + " " + rotatedDays);
            Date d = new Date();

            // Weekday indices modulo 7. For example, when getDay() is 1 (Monday), twoDaysAgo is 6,
            // yesterday is 0 and tomorrow is 2.
            int twoDaysAgo = (d.getDay() + 5) % 7;
            int yesterday = (d.getDay() + 6) % 7;
            int today = d.getDay();
            int tomorrow = (d.getDay() + 1) % 7;


            // runningdays must hold seven '0'/'1' characters with Sunday last: "1000000" becomes
            // "0100000", whose index 1 equals getDay() on a Monday. A shorter string throws and
            // lands in the final catch.
            char[] runDayFlags = rotatedDays.toCharArray();
            boolean runsToday = runDayFlags[today] == '1';
            boolean runsTwoDaysAgo = runDayFlags[twoDaysAgo] == '1';
            boolean runsYesterday = runDayFlags[yesterday] == '1';
            boolean runsTomorrow = runDayFlags[tomorrow] == '1';
            TrainUtils.logMessage(runsToday + " " + runsTwoDaysAgo + " " + runsYesterday + " " + runsTomorrow);
            // Branch order settles overlaps: a train running both yesterday and today is decided
            // by departure time; otherwise yesterday beats today, today beats two days ago, and
            // that beats tomorrow. With no run in that four-day span the button gets code 6 and
            // today's date is returned.
            if (runsYesterday && runsToday) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                // Departure time is the second space-separated token of depTimeString in HH:mm.
                // Both times are parsed onto the same epoch day, so only the time of day is
                // compared.
                Date depTime = sdf.parse(depTimeString.split(" ")[1]);

                Date currentTime = sdf.parse(sdf.format(new Date()));
                long diff = depTime.getTime() - currentTime.getTime();
                // Integer division truncates toward zero, and the condition below reduces to hours
                // >= 4. Departure 22:00 with now 10:00 gives 12, so the date one day back is
                // returned; departure 12:00 at 10:00 gives 2, and a departure already past gives a
                // negative value, both returning today.
                long hours = diff / (60 * 60 * 1000);
                TrainUtils.logMessage("hrs: " + hours);
                if (hours > 0 && !(0 <= hours && hours <= 3)) {
                    TrainUtils.logMessage("choosen yesterday in spl case");
                    activity.runOnUiThread(new ButtonTextRunnable(dateBtn, 1));

                    // Subtracting 86400000 ms steps back exactly 24 hours from now, not to local
                    // midnight, so the time of day is kept.
                    return new Date(System.currentTimeMillis() - 86400000);
                } else {
                    TrainUtils.logMessage("choosen today in spl case");
                    activity.runOnUiThread(new ButtonTextRunnable(dateBtn, 0));

                    return d;
                }
            } else if (runsYesterday) {
                activity.runOnUiThread(new ButtonTextRunnable(dateBtn, 2));

                return new Date(System.currentTimeMillis() - 86400000);
            } else if (runsToday) {
                activity.runOnUiThread(new ButtonTextRunnable(dateBtn, 3));

                return d;
            } else if (runsTwoDaysAgo) {
                activity.runOnUiThread(new ButtonTextRunnable(dateBtn, 4));

                return new Date(System.currentTimeMillis() - 86400000 - 86400000);
            } else if (runsTomorrow) {
                activity.runOnUiThread(new ButtonTextRunnable(dateBtn, 5));

                return new Date(System.currentTimeMillis() + 86400000);
            } else {
                activity.runOnUiThread(new ButtonTextRunnable(dateBtn, 6));

                return d;
            }
        } catch (Exception e) {
            e.printStackTrace();
            removePreference(activity, journeyDatePref);
            return new Date();
        }
    }

    /**
     * The day difference is (now - dateMillis) in whole days, truncated toward zero: 30 hours ago
     * and 47 hours ago both give 1 (yesterday), 12 hours ahead gives 0 (today), 30 hours ahead
     * gives -1 (tomorrow). 2 maps to the dby string; anything outside -1..2 is shown as
     * dd-MM-yyyy.
     */
    public static String formatRelativeDate(Context context, long dateMillis) {
        Date selectedDate = new Date(dateMillis);
        int diff = (int)
                TimeUnit.DAYS.convert(Clock.now() - selectedDate.getTime(),
                        TimeUnit.MILLISECONDS);
        String fin = null;
        if (diff == 0)
            fin = context.getString(R.string.today);
        if (diff == 1)
            fin = context.getString(R.string.yesterday);

        if (diff == -1)
            fin = context.getString(R.string.tomorrow);

        if (diff == 2)
            fin = context.getString(R.string.dby);
        if (!(diff == 2 || diff == 0 || diff == 1 || diff == -1))
            fin = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(selectedDate);
        return fin;
    }


    /**
     * Deletes everything inside file but not file itself. Subdirectories are emptied first because
     * File.delete fails on a non-empty directory. Returns false if any deletion failed; a plain
     * file or unreadable directory makes listFiles return null, so nothing is done and true is
     * returned.
     */
    public static boolean deleteRecursively(File file) {
        boolean deleteSuccessful = true;
        File[] allContents = file.listFiles();
        if (allContents != null) {
            for (File child : allContents) {
                if (child.isDirectory()) {
                    deleteSuccessful &= deleteRecursively(child);
                }
                if (!child.delete()) {
                    TrainUtils.logMessage("Failed to delete " + child);
                    deleteSuccessful = false;
                }
            }
        }
        return deleteSuccessful;
    }

    public static void clearAppData(Context context) {
        // getDir creates "filesdir" if needed and returns it inside the app's private data
        // directory; its parent is that data directory, whose whole contents are then removed.
        File dir = context.getDir("filesdir", Context.MODE_PRIVATE);
        TrainUtils.logMessage("deleting app data .. path: " + dir.getParentFile());
        boolean deleted = deleteRecursively(dir.getParentFile());

        TrainUtils.logMessage("deleted status: " + deleted);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Preferences are cleared through the API as well, because SharedPreferences keeps its
        // values in memory and would otherwise still return them after the files are gone.
        sharedPref.edit().clear().commit();
        TrainUtils.logMessage("triggering rebirth of app...");
        // NEW_TASK with CLEAR_TASK starts the launcher in a fresh task and drops the existing
        // activities, restarting the app's flow over the emptied data.
        context.startActivity(
                new Intent(context, LauncherActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    /**
     * The dialog is shown only when isShowDialog is true, but it and its message view are always
     * passed to CheckTimetableTask, which runs on a new thread with the given train numbers. The
     * user cannot cancel the dialog.
     */
    public static void showCheckingDialog(Activity activity, boolean isShowDialog, String... trainNos) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        View customTitleView = activity.getLayoutInflater()
                .inflate(R.layout.alert, null);

        MaterialTextView messageContainer = customTitleView.findViewById(R.id.alert);
        messageContainer.setTextColor(activity.getResources().getColor(android.R.color.white));
        customTitleView.setBackgroundColor(activity.getResources().getColor(R.color.newblue));
        dialog.controller.customTitleView = customTitleView;
        dialog.setCancelable(false);
        if (isShowDialog) {
            dialog.show();
            messageContainer.setText(R.string.checking_timetable);
            messageContainer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        new Thread(new CheckTimetableTask(trainNos, activity, isShowDialog, dialog, messageContainer)).start();
    }


    /**
     * Removes six fixed database files from the "filesdir" directory when present; missing files
     * are skipped and failed deletes are not reported.
     */
    public static void deleteLegacyDatabases(Context context) {
        String path = (context.getDir("filesdir", Context.MODE_PRIVATE) + "/minfile.db");
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }

        path = (context.getDir("filesdir", Context.MODE_PRIVATE) + "/stdb.db");
        f = new File(path);
        if (f.exists()) {
            f.delete();
        }


        path = (context.getDir("filesdir", Context.MODE_PRIVATE) + "/stdb_root.db");
        f = new File(path);
        if (f.exists()) {
            f.delete();
        }

        path = (context.getDir("filesdir", Context.MODE_PRIVATE) + "/minfile_root.db");
        f = new File(path);
        if (f.exists()) {
            f.delete();
        }


        path = (context.getDir("filesdir", Context.MODE_PRIVATE) + "/unf.db");
        f = new File(path);
        if (f.exists()) {
            f.delete();
        }

        path = (context.getDir("filesdir", Context.MODE_PRIVATE) + "/unf_root.db");
        f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * The market URI is limited to the store app's package with setPackage; when that app is
     * absent, ActivityNotFoundException becomes a toast. The optional rating toast is shown before
     * the launch is attempted.
     */
    public static void openPlayStoreRating(Context context, boolean showToast) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            if (showToast) {
                TrainUtils.showToast(context, "Rate us 5 Star!");
            }
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TrainUtils.showToast(context, "Playstore is not installed!");
        }
    }

    /**
     * Starts a new thread on every call, running BackgroundTask with code 1.
     */
    public static void runInBackground(Activity activity) {
        new Thread(new BackgroundTask(activity, 1)).start();
    }

    /**
     * Null or blank input gives null. For English the article page is linked directly; for other
     * languages the URL goes through a translation proxy with English as source and the current
     * language as target. The article name is appended as given, without encoding.
     */
    public static String buildWikipediaUrl(String wikipediaArticle) {
        String req;
        if (wikipediaArticle == null || wikipediaArticle.trim().equals("")) {
            return null;
        }
        if (LocaleHelper.getCurrentLanguage().equals("en")) {
            req = "https://en.wikipedia.org/wiki/" + wikipediaArticle;
        } else {
            req = "https://en-m-wikipedia-org.translate.goog/wiki/" + wikipediaArticle + "?_x_tr_sl=en&_x_tr_tl=" + LocaleHelper.getCurrentLanguage() + "&_x_tr_hl=en&_x_tr_pto=wapp";
        }
        return req;
    }


    /**
     * Only the first call in a process does any work; later calls return the stored instance and
     * log nothing. On that first call, if no "id" preference exists, an id is built, set as the
     * analytics and Crashlytics user id, saved and reported with a "newuser" event, so this
     * happens once per install until preferences are cleared. An "appstarted" event then carries
     * the id and a dump of every preference.
     */
    public static FirebaseAnalytics initAnalytics(final Context context) {
        if (TrainUtils.analytics != null) return TrainUtils.analytics;
        TrainUtils.analytics = FirebaseAnalytics.getInstance(context);
        TrainUtils.analytics.setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "");
        Date time = new Date();
        if (getStringPref(context, "id") == null) {

            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // ANDROID_ID can be null; a random UUID takes its place so the id still has three
            // parts.
            if (androidId == null) {
                androidId = UUID.randomUUID().toString();
            }


            // The literal "null" marks "not found yet", so a device below API 25, where
            // DEVICE_NAME is never read, also reaches the fallback below.
            String deviceName = "null";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
            }


            if (deviceName == null || deviceName.equals("null")) {
                // Up to API 31 the bluetooth_name secure setting is tried; newer versions read the
                // global DEVICE_NAME again. Either can still return null, which then appears as
                // "null" in the id.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    deviceName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
                } else {
                    deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
                }
            }


            String deviceModel = Build.MANUFACTURER
                    + " "
                    + Build.MODEL;  
            // The id has the form "name,androidId,Manufacturer Model"; commas inside the device
            // name are not escaped.
            String id = deviceName + "," + androidId + "," + deviceModel;
            logMessage("generated id: " + id);
            TrainUtils.analytics.setUserId(id);

            FirebaseCrashlytics.getInstance().setUserId(id);
            putStringPref(context, "id", id);
            Bundle newUserBundle = new Bundle();
            newUserBundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
            // versionCode stays 0 if the package lookup fails.
            int versionCode = 0;
            try {
                versionCode = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            newUserBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(versionCode));
            TrainUtils.analytics.logEvent("newuser", newUserBundle);

        }
        bundle.putString("id", getStringPref(context, "id"));
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String settings = "";
        if (pref != null) {
            // Map.toString renders every stored preference as {key=value, ...}.
            settings = pref.getAll().toString();
        }
        bundle.putString("settings", settings);

        TrainUtils.analytics.logEvent("appstarted", bundle);

        return TrainUtils.analytics;
    }

    /**
     * mode must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException after the
     * bundle is built. initAnalytics is called first, so the first such call in a process also
     * logs appstarted.
     */
    public static void logLiveTrackingEvent(String trainNo, String trainName, int mode, Date date, Context context,
                                            long timeTakenMs, String eventName) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = initAnalytics(context);
        bundle.putString("item_id", timeTakenMs + " ms");
        bundle.putString("item_name", String.valueOf(trainNo));
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int processors = Runtime.getRuntime().availableProcessors();
        int memoryClass = activityManager.getMemoryClass();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // 1048576 bytes is 1 MiB. The free percentage uses integer division: 1536 available of
        // 4096 total gives 153600 / 4096 = 37.
        int availMb = (int) (memoryInfo.availMem / 1048576L);
        int totalMb = (int) (memoryInfo.totalMem / 1048576L);
        bundle.putString("item_category", "usedmem: " + memoryClass + " procs: " + processors);
        bundle.putString("item_category2",
                "avilmem: " + availMb + " totalmem: " + totalMb + " free ram perc : " + availMb * 100 / totalMb);
        bundle.putString("item_category3",
                "trno: " + trainNo + "trname: " + trainName + "  date: " + date
                        + " mode: " + mode + " lang: " + LocaleHelper.getCurrentLanguage());
        // indexed by the tracking mode
        String[] modes = {"internet", "cell_tower", "gps"};
        logMessage("called log for " + eventName + "_" + modes[mode]);
        // The event name is eventName plus the mode suffix, so "track" with mode 2 becomes
        // "track_gps".
        firebaseAnalytics.logEvent(eventName + "_" + modes[mode], bundle);
    }

    /**
     * Passing any value for noRestart, even false, skips the restart; only a call with no extra
     * argument recreates the activity.
     */
    public static void setDefaultNightModeAndRestart(Activity activity, int mode, boolean... noRestart) {
        AppCompatDelegate.setDefaultNightMode(mode);

        // Calling run() executes LayoutPoster on the calling thread and no new thread is started,
        // so it finishes before the restart below.
        new Thread(new LayoutPoster(activity, mode, 2)).run();
        if (noRestart.length == 0) {
            Intent intent = activity.getIntent();
            // The activity restarts from its own intent with transitions suppressed, so the new
            // night mode takes effect without a visible animation.
            activity.overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.finish();
            activity.startActivity(intent);
        }

    }

    /**
     * Throws NameNotFoundException only if the app's own package lookup fails. The subject carries
     * version name, version code and current language; subject and body are URI-encoded into a
     * mailto link. A chooser opens, and any failure to start it is ignored.
     */
    public static void sendFeedbackEmail(Context context, boolean reportProblem) throws PackageManager.NameNotFoundException {
        TrainUtils.logMessage("reporting issue..");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        int versionCode = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionCode;
        String versionName = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionName;
        String body = "Please Type your Feedback Here\n\n\n\n";
        if (reportProblem)
            body = "What is the issue you are facing in the App? \n\n Please Type it here..."
                    + "\n\n\n\n\n\n"
                    + "Do you have any suggestions to improve the App? \n\n Please Type it here...";

        String uriText =
                "mailto:"
                        + Uri.encode(ApiConfig.supportEmail)
                        + "?subject="
                        + Uri.encode(
                        "Feedback for TMT V "
                                + versionName
                                + " - "
                                + versionCode
                                + " - "
                                + LocaleHelper.getCurrentLanguage())
                        + "&body="
                        + Uri.encode(body);

        Uri uri = Uri.parse(uriText);

        emailIntent.setData(uri);

        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send feedback"));
        } catch (Exception e) {
        }
    }


    /**
     * Downloads url into "filesdir" under filename, writing to filename + "tmp" first and renaming
     * only after the stream ends, so an incomplete transfer never carries the final name. Any
     * existing copy is deleted before the transfer starts, so the old file is gone even if the
     * download then fails. The I/O blocks, so call it off the main thread.
     */
    public static void downloadFile(Context context, String filename, String url)
            throws IOException {
        long start = Clock.now();
        URL fileUrl = new URL(url);

        // Firebase Performance Monitoring wraps the connection so the request is timed.
        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(fileUrl.openConnection());
        // 30-second limits for connecting and for each read; a stalled server raises
        // SocketTimeoutException out of this method.
        connection.setReadTimeout(30000);
        connection.setConnectTimeout(30000);

        BufferedInputStream input = new BufferedInputStream(connection.getInputStream(), 1024 * 5);
        File partFile = new File(context.getDir("filesdir", Context.MODE_PRIVATE) + "/" + filename + "tmp");

        File targetFile = new File(context.getDir("filesdir", Context.MODE_PRIVATE) + "/" + filename);
        if (partFile.exists()) {
            partFile.delete();
        }
        partFile.getParentFile().mkdirs();
        partFile.createNewFile();

        if (targetFile.exists()) {
            targetFile.delete();
        }
        targetFile.getParentFile().mkdirs();

        FileOutputStream output = new FileOutputStream(partFile);

        byte[] buffer = new byte[1024 * 5];

        int count;
        // Copies 5 KiB chunks until read returns -1 at end of stream.
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        output.flush();
        output.close();
        input.close();
        partFile.renameTo(targetFile);
        logMessage(
                "download finished.. to "
                        + targetFile.getAbsolutePath()
                        + " in "
                        + (new Date().getTime() - start)
                        + " ms");
    }


    /**
     * Colours the entire string; SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either end
     * uncoloured.
     */
    public static SpannableString colorText(int color, String msg) {
        SpannableString text = new SpannableString(msg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        text.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Returns null when the clipboard is empty or holds neither plain text nor HTML; otherwise the
     * text of the first item only, ignoring any further items.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // If it does contain data, decide if you can handle the data.
        String data = null;
        if (!(clipboard.hasPrimaryClip())) {
            return data;
        } else if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
            return data;
        } else {

            ClipData copiedData = clipboard.getPrimaryClip();
            int num = copiedData.getItemCount();
            if (num > 0) {
                ClipData.Item item = copiedData.getItemAt(0);
                data = item.getText().toString();
            }
        }
        return data;
    }

    /**
     * Decodes 256 random bytes as UTF-8 and keeps, in order, only characters A-Z and 0-9, stopping
     * once maxLength have been taken. Only bytes in the ASCII range can decode to these, so a call
     * typically yields a few dozen candidates and a larger maxLength returns a shorter string;
     * zero or negative maxLength returns "".
     */
    public static String generateRandomId(int maxLength) {
        byte[] bytes = new byte[256];
        new Random().nextBytes(bytes);
        String chars = new String(bytes, StandardCharsets.UTF_8);
        StringBuffer result = new StringBuffer();
        for (int k = 0; k < chars.length(); ) {
            char current = chars.charAt(k);

            if (((('A' <= current && current <= 'Z') || ('0' <= current && current <= '9'))
                    && maxLength > 0)) {
                result.append(chars.charAt(k));
                k++;
                maxLength--;

            } else k++;
        }

        return result.toString();
    }

    /**
     * Great-circle distance by the spherical law of cosines: the central angle in degrees, times
     * 60 nautical miles per degree, times 1.1515 for statute miles, times 1.609344 for kilometres.
     * Identical points return 0 directly, since rounding can push the cosine sum just above 1,
     * where acos gives NaN.
     */
    public static double calculateDistanceKm(double lat1, double lon1, double lat2, double lon2) {

        if ((lat1 == lat2) && (lon1 == lon2)) {
            return 0;
        } else {
            double theta = lon1 - lon2;
            double dist =
                    Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                            + Math.cos(Math.toRadians(lat1))
                            * Math.cos(Math.toRadians(lat2))
                            * Math.cos(Math.toRadians(theta));
            dist = Math.acos(dist);
            dist = Math.toDegrees(dist);
            dist = dist * 60 * 1.1515;
            dist = dist * 1.609344;


            return (dist);
        }
    }

    /**
     * On Android 11 and later three keys are filled from getInstallSourceInfo; older versions fill
     * only "install_source". Values may be null. Exceptions are logged, recorded as non-fatal, and
     * whatever was already filled is returned.
     */
    public static HashMap getInstallSourceInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        HashMap<String, String> info = new HashMap<>();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 devices and higher, use getInstallSourceInfo() instead.
                info.put("install_source", packageManager.getInstallSourceInfo(packageName).getInstallingPackageName());
                info.put("install_initiate", packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName());
                info.put("install_originate", packageManager.getInstallSourceInfo(packageName).getOriginatingPackageName());
            } else {
                info.put("install_source", packageManager.getInstallerPackageName(packageName));
            }
        } catch (Exception e) {
            logMessage("error in getting install source: " + e);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The network operator string is the MCC in its first three digits followed by the MNC, so
     * "12345" gives {123, 45}. An empty operator string, as when no network is registered, gives
     * {0, 0}.
     */
    public static int[] getMccMnc(Context context) {
        int mcc = 0;
        int mnc = 0;
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator)) {
            mcc = Integer.parseInt(networkOperator.substring(0, 3));
            mnc = Integer.parseInt(networkOperator.substring(3));
        }
        return new int[]{mcc, mnc};
    }
}

/*
 * Switches the app language and rewrites the station and train data to match, and also holds
 * static helpers for reading length-prefixed fields from a Parcel, edge-effect version shims and a
 * few small utilities. translate reads the stored language through getCurrentLanguage, turns the
 * saved previous station names into codes using the old language's columns, and stores the new
 * code under "lang". It then copies the new language's columns into trname and stname and looks
 * names and history entries up again, before setAppLocale applies the locale. The Parcel readers
 * all start from a header int: readFieldSize gets the payload size, the value is read, and the
 * cursor is then moved to the payload's end. readObjectHeader returns the end position that
 * validateEndPosition later checks.
 */
package test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EdgeEffect;


import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.HomeActivity;
import com.norratra.trackmytrain.LauncherActivity;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * Abstract only because of onActivityResult; every other member is static and is called without an
 * instance.
 */
public abstract class LocaleHelper {

    /**
     * Changes both the JVM default locale and this activity's shared Resources configuration in
     * place, so resource lookups and Locale-sensitive formatting both follow the given code.
     */
    public static void setAppLocale(Activity activity, String language) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // A bare language code such as "hi" is used with no country part.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    /**
     * src is the language to switch to. dbVersion picks the database version, and isFirstLoad only
     * controls whether HomeActivity is started at the end.
     */
    public static void translate(Activity activity, String src, boolean isFirstLoad, String... dbVersion ){
        long start = Clock.now();
        String current = getCurrentLanguage();
        String prev_to_dest = null, prev_to_src = null;
        // The two background fetches run only when the language really changes; the rest of the
        // method runs either way.
        if(!current.equals(src)) {
            TrainUtils.logMessage("received request to translate " +current+ " to "+src);
            TrainUtils.fetchInBackground(activity, "translated",src, current);
            TrainUtils.fetchInBackground(activity, "translated_to_"+src, "from_"+current);
        }
        // prevdest and prevsrc hold station names in the current language, so they are turned into
        // station codes that can be read back in the new language.
        String prev_dest = TrainUtils.getStringPref(activity, "prevdest");
        String prev_src = TrainUtils.getStringPref(activity, "prevsrc");
        DatabaseHelper databaseHandler = new DatabaseHelper(activity);
        try {
            int versionCount = dbVersion.length;
            // Any count other than exactly one version, including none, falls back to "unf". The
            // second connection below repeats this choice.
            String version = versionCount==1?dbVersion[0]:"unf";
            databaseHandler.openConnection(version, false,false);
            if (prev_dest != null) {
                // Single quotes in the name are doubled so it stays inside the SQL literal, and
                // only the first matching code is kept. If the result list is empty, get(0) throws
                // and control goes to the catch below.
                List<String> list = databaseHandler.queryColumn("select stcode from stdb where stname_" + current + " like '" + prev_dest.replace("'", "''") + "';", "stcode", "");
                prev_to_dest = list.get(0);
            }
            if (prev_src != null) {
                List<String> list = databaseHandler.queryColumn("select stcode from stdb where stname_" + current + " like '" + prev_src.replace("'", "''") + "';", "stcode", "");
                prev_to_src = list.get(0);
            }
            databaseHandler.closeConnection();
        } catch (Exception e) {
            try {
                databaseHandler.closeConnection();
            } catch (Exception ignored) {
            }
            e.printStackTrace();
            if (LauncherActivity.signatureHash!=null && LauncherActivity.sourceName !=null) {
                prev_to_src = LauncherActivity.signatureHash;
                prev_to_dest = LauncherActivity.sourceName;
            }
            else {
                TrainUtils.putStringPref(activity, "prevdest", null);
                TrainUtils.putStringPref(activity, "prevsrc", null);
                e.printStackTrace();
                TrainUtils.logMessage("migrating from v1...");
                FirebaseCrashlytics.getInstance().recordException(e);
                TrainUtils.clearAppData(activity);
                return;
            }
        }
        TrainUtils.logMessage("fetched prev codes: "+prev_to_src+"  "+prev_to_dest);
        // Everything above this line reads station names in the old language, and everything below
        // calls getCurrentLanguage() expecting src. Moving the pref write earlier would make the
        // code lookups above query the wrong name column.
        TrainUtils.putStringPref(PrefKeys.getContext(), "lang" , src);
        TrainUtils.logMessage("Executing translate");
        // Copies the per-language column into the unsuffixed columns that the later queries read;
        // with lang "hi", stname takes the values of stname_hi.
        String updateTrain="UPDATE trains SET trname = trname_"+getCurrentLanguage()+";";
        String updateStation="UPDATE stdb SET stname = stname_"+getCurrentLanguage()+";";
        long before = Clock.now();
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        databaseHelper.openConnection(dbVersion.length==1?dbVersion[0]:"unf",false,false);
        databaseHelper.execute(updateTrain);
        databaseHelper.execute(updateStation);
        long after = new Date().getTime();
        TrainUtils.logMessage("create db for translated queries finished in " +(after-before)+" ms");
        //now, get stname and trname for all these trcodes and stcodes
        try {
            // The codes found earlier are looked up in the refreshed stname column, so the saved
            // prevdest and prevsrc become names in the new language.
            if(prev_to_dest!=null) {
                String qry = "select stname from stdb where stcode like '" + (prev_to_dest.replace("'", "''")) + "';";
                List<String> list = databaseHelper.queryColumn(qry, "stname",null);
                prev_dest = list.get(0);
                TrainUtils.putStringPref(activity, "prevdest", prev_dest);
                TrainUtils.logMessage("fetched new codes: "+prev_dest+"  "+prev_to_dest);
            }
            if(prev_to_src!=null) {
                String qry1 = "select stname from stdb where stcode like '" + (prev_to_src.replace("'", "''")) + "';";
                List<String> list = databaseHelper.queryColumn(qry1, "stname",null);
                prev_src = list.get(0);
                TrainUtils.putStringPref(activity, "prevsrc", prev_src);
                TrainUtils.logMessage("fetched new codes: "+prev_src+"  "+prev_to_src);
            }
            TrainUtils.logMessage("fetched new codes: "+TrainUtils.getStringPref(activity, "prevsrc")+"  "+TrainUtils.getStringPref(activity, "prevdest"));
            List<String> historyList;
            List<String> list = new ArrayList<>();
            // LinkedHashSet keeps the history order and drops repeated entries.
            Set<String> mcodes = new LinkedHashSet<>();
            String hist = TrainUtils.getStringPref(activity, "history");
            if (hist != null && !hist.trim().equals("")) {
                String history = hist;
                String[] trList = history.split(",");
                historyList = Arrays.asList(trList);
                list = new ArrayList<>(historyList);
                for (String mk : list) {
                    // The first five characters are taken as the train number. An entry "12345
                    // old name" gives trcode "12345" and is rebuilt as "12345" plus four spaces
                    // plus the new trname. An entry shorter than five characters makes substring
                    // throw, which lands in the catch below before the history is saved.
                    String trcode = mk.substring(0,5);
                    String qry3 = "select trname from trains where trno like '" + (trcode.replace("'", "''")) + "';";
                    List<String> trainNames = databaseHelper.queryColumn(qry3, "trname"," ");
                    // A first value equal to the " " passed to queryColumn counts as no name, and
                    // that train is left out of the rebuilt history.
                    if(!trainNames.get(0).equals(" "))
                    mcodes.add(trcode + "    " + trainNames.get(0));
                }
                // Set.toString gives "[a, b]". Removing the brackets and turning ", " into ","
                // yields "a,b", the same form that split(",") reads above. A comma inside a train
                // name would split that entry in two on the next read.
                String newHistory = mcodes.toString().replace("[", "").replace("]", "").replace(", ", ",").trim();
                TrainUtils.putStringPref(activity, "history", newHistory);
            }
            else{
                // A missing or blank history is stored as null.
                TrainUtils.putStringPref(activity, "history",null);
            }
            databaseHelper.closeConnection();
        } catch (Exception e1) {
            try {
                databaseHelper.closeConnection();
            } catch (Exception ignored) {
            }
            e1.printStackTrace();
        }
        // This runs after "lang" was written, so the locale applied here is src.
        setAppLocale(activity, getCurrentLanguage());
        long end = new Date().getTime();
        TrainUtils.logMessage("settingup language finished in "+(end-start));
        if(isFirstLoad)
            activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Saturates rather than truncating: 3000000000L gives Integer.MAX_VALUE and -5L stays -5.
     */
    public static int clampToInt(long value) {
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) value);
    }

    /**
     * The manifest meta-data flag, default false, is cached in logcatEnabled after the first
     * successful read. A missing package or absent meta-data (NullPointerException) returns false
     * without caching, so the next call tries again.
     */
    public static boolean isPerfLogcatEnabled(Context context) {
        if (logcatEnabled != null) {
            return logcatEnabled;
        } else {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle config = ai.metaData;
                logcatEnabled = config.getBoolean("firebase_performance_logcat_enabled", false);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                PerfLogger.getInstance().logDebug("No perf logcat meta data found " + e.getMessage());
                return false;
            }
            return logcatEnabled;
        }
    }
    public abstract Object onActivityResult(int resultCode, Intent data);



    /**
     * null means the flag has not been read yet.
     */
    public static  Boolean logcatEnabled = null;

    /**
     * languageCodes and languageNames are matched by index; showLanguageDialog finds the stored
     * code's index and uses it to mark the matching name.
     */
    public static final String[] languageCodes={"en", "hi", "te", "mr", "ta", "kn", "ml", "bn", "gu"};
    public static final String[] languageNames={"English", "Hindi", "Telugu", "Marathi", "Tamil", "Kannada", "Malayalam", "Bengali", "Gujurati"};
    /**
     * Checks only the first sz slots, and a null gives a message such as "at index 3". If sz is
     * larger than dest.length, ArrayIndexOutOfBoundsException is thrown.
     */
    public static void checkElementsNotNull(int sz, Object[] dest){
        for (int i = 0; i < sz; i++) {
            if(dest[i]==null)
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
        }
    }

    /**
     * Moves past a field's payload. When the size is stored in the next int, readFieldSize reads
     * that int first, so the skip starts after it.
     */
    public static void skipUnknownField(Parcel parcel, int position) {
        int size = readFieldSize(parcel,position);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Reads the header int, takes its size, and requires the low 16 bits (kept by the char cast)
     * to equal a fixed tag. It returns start plus size as the object's end. end < start catches
     * int overflow, and end beyond dataSize catches a size larger than the parcel.
     */
    public static int readObjectHeader(Parcel parcel) {
        final int position = parcel.readInt();
        final int size = readFieldSize(parcel, position);
        final int start = parcel.dataPosition();
        if ((char) position != 20293) {
            throw new ParcelException("Expected object header. Got 0x"
                    + Integer.toHexString(position), parcel);
        }
        final int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelException(
                    KeyBuilder.formatRange(start, end, "Size read is invalid start=", " end="), parcel);
        }
        return end;
    }

    /**
     * Returns the package that owns a known string resource, or the app's own package name when
     * that resource id is not found.
     */
    public static String getResourcePackageName(Context context) {
        String resourcePackageName = null;
        try {
            Resources resources = context.getResources();
            resourcePackageName =
                    resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException ignored) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

    /**
     * Compares a size the caller already has. enforceExactSizeAt below reads the size from the
     * header first. With size 8 and expected 4 the message is "Expected size 4 got 8 (0x8)".
     */
    public static void enforceExactSize(
            Parcel parcel, int size, int expected) {
        if (size != expected) {
            String hexSize = Integer.toHexString(size);
            StringBuilder sb = new StringBuilder(46 + hexSize.length());
            sb.append("Expected size ").append(expected).append(" got ").append(size).append(" (0x");
            sb.append(hexSize);
            sb.append(")");
            throw new ParcelException(sb.toString(), parcel);
        }
    }

    public static void enforceExactSizeAt(Parcel parcel, int position, int expected) {
        int size = readFieldSize(parcel, position);
        if (size != expected) {
            String hexSize = Integer.toHexString(size);
            StringBuilder sb = new StringBuilder(46 + hexSize.length());
            sb.append("Expected size ").append(expected).append(" got ").append(size).append(" (0x");
            sb.append(hexSize);
            sb.append(")");
            throw new ParcelException(sb.toString(), parcel);
        }
    }

    public static void showLanguageDialog(Activity activity){
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The inflated layout becomes the dialog's content view, and its text view shows the
        // title.
        View alert = inflater.inflate(R.layout.alert, null);
        MaterialTextView msg=alert.findViewById(R.id.alert);
        msg.setText("Choose Language");
        builder.params.contentView = alert;
        // If the stored code is not in languageCodes, indexOf passes -1.
        builder.setSingleChoiceItems(languageNames, Arrays.asList(languageCodes).indexOf(getCurrentLanguage()), new ChoiceClickListener(activity, 2));
        builder.show();
    }

    /**
     * A size of 0 returns null without reading. Otherwise the value is read and the cursor is set
     * to start plus size, so the next field is reached however many bytes the read used. The
     * readers below follow the same pattern.
     */
    public static String readString(Parcel parcel, int index) {
        final int size = readFieldSize(parcel, index);
        final int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String string = parcel.readString();
        parcel.setDataPosition(start + size);
        return string;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(position + size);
        return bundle;
    }

    public static Parcelable readParcelable(Parcel parcel, int index, Parcelable.Creator creator) {
        final int size = readFieldSize(parcel, index);
        final int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable)creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return parcelable;
    }


    /**
     * Returns null for an empty field, the same as the other readers, instead of an empty array.
     */
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readFieldSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] array = parcel.createTypedArray(creator);
        parcel.setDataPosition(position + size);
        return array;
    }

    public static ArrayList readTypedList(Parcel parcel, int index, Parcelable.Creator creator) {
        final int size = readFieldSize(parcel, index);
        final int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList arrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(position + size);
        return arrayList;
    }

    /**
     * size here is the end position returned by readObjectHeader; after all fields are read, the
     * cursor must be exactly there.
     */
    public static void validateEndPosition(Parcel parcel, int size) {
        int current = parcel.dataPosition();
        if (current != size) {
            throw new ParcelException(KeyBuilder.formatOverread(size, "Overread allowed size end="), parcel);
        }
    }

    /**
     * The payload must be exactly 4 bytes, and any nonzero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int index) {
        enforceExactSizeAt(parcel, index, 4);
        return parcel.readInt() != 0;
    }

    public static IBinder readBinder(Parcel parcel, int index) {
        final int size = readFieldSize(parcel, index);
        final int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder iBinder = parcel.readStrongBinder();
        parcel.setDataPosition(position + size);
        return iBinder;
    }

    /**
     * The payload must be exactly 4 bytes; readLong below requires 8.
     */
    public static int readInt(Parcel parcel, int header) {
        enforceExactSizeAt(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        enforceExactSizeAt(parcel, header, 8);
        return parcel.readLong();
    }

    // The size sits in the high 16 bits of the header, or in the next int when those bits are all set.
    public static int readFieldSize(Parcel parcel, int index) {
        // The mask is 0xFFFF0000. Header 0x00040002 gives size 4 from the high bits, while
        // 0xFFFF0002 takes the size from the next int and moves the cursor past it.
        if ((index & -65536) != -65536) {
            return (char) (index >> 16);
        }
        return parcel.readInt();
    }

    /**
     * Returns 0 below API 31, where this distance is not available.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? EdgeEffectApi31.getDistance(edgeEffect) : 0.0F;
    }

    /**
     * Stores "en" when no language is set, so later calls read the stored value and do not default
     * again.
     */
    public static String  getCurrentLanguage(){
        String current=TrainUtils.getStringPref(PrefKeys.getContext(),"lang");
        if(current==null)
        {
            TrainUtils.putStringPref(PrefKeys.getContext(),"lang","en");
            current="en";
        }
        return current;
    }

    /**
     * On API 31 and later this returns what the platform call returns; on older versions the
     * legacy pull runs and the whole deltaDistance is returned.
     */
    public static float onEdgePull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.onPull(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Combines two adjacent characters: "AB" gives (65 << 7) + 66 = 8386. pos + 1 must be inside
     * the string, or charAt throws.
     */
    public static final int readCharPair(int pos, String string) {
        return (string.charAt(pos) << 7) + string.charAt(pos + 1);
    }


}

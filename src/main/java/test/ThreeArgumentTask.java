/*
 * A Runnable that holds a type code and three untyped slots (first, second, third), and whose
 * run() switches on the code to one of many unrelated jobs. These include view setup, alarm
 * rescheduling, search-history counting, OTP checking, a fetch of run data, a raw HTTP GET, a
 * screenshot, analytics events, rewriting stored raw events and calls to an analytics service. The
 * constructors fill the slots in different orders, so which object sits in which slot depends on
 * the constructor used, and each case casts the slots back to the types it expects. The HTTP case
 * hands its outcome to postResponse, which wraps it in a NetworkTask posted to the client's
 * scheduler with this task as callback. onDeferredLinkResponse separately turns a deferred deep
 * link response, read through the ResponseListener in the second slot, into a campaign event and a
 * broadcast.
 */
package test;

import com.google.android.gms.common.internal.Preconditions;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.Alarm.AlarmReceiver;
import com.norratra.trackmytrain.FavouritesActivity;
import com.norratra.trackmytrain.RailmadadComplaintActivity;
import com.norratra.trackmytrain.TrainStatusActivity;
import com.util.Views.CustomAutoCompleteView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThreeArgumentTask implements Runnable {
    /**
     * Chooses the branch in run(); any code without its own case, such as 8 or 12 or anything
     * above 17, runs the default branch.
     */
    public final int type;
    /**
     * The three slots are plain Objects cast at their point of use, so a slot filled with the
     * wrong type fails with a ClassCastException only when run() reaches that case.
     */
    public Object third;
    public Object first;
    public Object second;

    /**
     * Leaves all three slots null, so a caller using this constructor must assign the fields the
     * chosen case reads before run() is called.
     */
    public ThreeArgumentTask(int type) {
        this.type = type;
    }

    // Rewrites the stored raw events of an app in pages of 1000 rows with the given default parameters merged in.
    private void mergeRawEvents() {
        // Slot use for type 13: first is the EventManager, second the Bundle of default
        // parameters, third the app id.
        EventManager eventManager = (EventManager) this.first;
        eventManager.getClass();
        Bundle bundle = (Bundle) this.second;
        // An empty bundle skips all rewriting and goes straight to finishDefaultParameters at the
        // end.
        boolean isEmpty = bundle.isEmpty();
        String appId = (String) this.third;
        AppServices appServices = eventManager.appServices;
        if (!isEmpty) {
            EventDatabase eventDatabase = appServices.eventDatabase;
            AppServices.ensureInitialized(eventDatabase);
            // The defaults are stored first, then every raw event of the app is rewritten so its
            // params include them.
            eventDatabase.storeDefaultParameters(appId, bundle);
            EventDatabase database = appServices.eventDatabase;
            AppServices.ensureInitialized(database);
            AppServices owner = database.owner;
            // Both checks run before any query, so the thread and initialisation preconditions
            // hold for the whole paging loop.
            database.verifyThread();
            database.verifyInitialized();
            // Starting at -1 makes the first query "rowid > -1", which takes the app's rows from
            // the lowest rowid; e.g. a first page of rowids 1..1000 sets the bound to 1000 for the
            // next page.
            long lastRowId = -1L;
            while (true) {
                // A fresh list per page holds the decoded events so they are written back only
                // after the cursor is closed.
                ArrayList list = new ArrayList();
                String[] selectionArgs = {appId, String.valueOf(lastRowId)};
                Cursor cursor = null;
                // Starts at the previous page's bound; every row read, parsed or not, moves it on.
                long maxRowId = lastRowId;
                try {
                    // Ordered by rowid with a limit of 1000, so each page continues strictly after
                    // the largest rowid seen on the previous one.
                    cursor = database.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", selectionArgs, null, null, "rowid", "1000");
                    // When a page comes back empty the method returns without reaching
                    // finishDefaultParameters below.
                    if (!cursor.moveToFirst()) {
                        return;
                    }
                    do {
                        long rowId = cursor.getLong(0);
                        long fingerprint = cursor.getLong(3);
                        // The realtime column is stored as an integer; only the value 1 counts as
                        // true.
                        boolean realtime = cursor.getLong(5) == 1L;
                        byte[] blob = cursor.getBlob(4);
                        MessageBuilder builder;
                        try {
                            builder = (EventBundleBuilder) ProtoSerializer.mergeFrom(EventBundle.newBuilder(), blob);
                        } catch (IOException e) {
                            database.getLogger().error.logArgs(AppLogger.wrapId(appId), e, "Data loss. Failed to merge raw event. appId");
                            // Skips this row only; it is never rewritten, but maxRowId moves past it
                            // (rows come in rowid order) so the next page does not read it again.
                            maxRowId = rowId;
                            continue;
                        }
                        String name = cursor.getString(1);
                        if (name == null) {
                            // A null name column is written back as an empty string rather than
                            // null.
                            name = "";
                        }
                        builder.ensureMutable();
                        EventBundle.setName((EventBundle) builder.instance, name);
                        long timestamp = cursor.getLong(2);
                        builder.ensureMutable();
                        EventBundle.setTimestamp(timestamp, (EventBundle) builder.instance);
                        ProtoSerializer protoSerializer = owner.protoSerializer;
                        AppServices.ensureInitialized(protoSerializer);
                        EventBundle eventBundle = (EventBundle) builder.build();
                        Bundle params = new Bundle();
                        Iterator iterator = eventBundle.getParamsList().iterator();
                        while (iterator.hasNext()) {
                            BundleItem bundleItem = (BundleItem) iterator.next();
                            // The first value kind present wins, checked as double, float, long,
                            // string, then nested bundles; an item with none of them is logged and
                            // left out of params.
                            if (bundleItem.hasDoubleValue()) {
                                params.putDouble(bundleItem.getName(), bundleItem.getDoubleValue());
                            } else if (bundleItem.hasFloatValue()) {
                                params.putFloat(bundleItem.getName(), bundleItem.getFloatValue());
                            } else if (bundleItem.hasLongValue()) {
                                params.putLong(bundleItem.getName(), bundleItem.getLongValue());
                            } else if (bundleItem.hasStringValue()) {
                                params.putString(bundleItem.getName(), bundleItem.getStringValue());
                            } else if (!bundleItem.getNestedValues().isEmpty()) {
                                params.putParcelableArray(bundleItem.getName(), ProtoSerializer.toBundleArray((ProtoList) bundleItem.getNestedValues()));
                            } else {
                                protoSerializer.getLogger().error.log("Unexpected parameter type for parameter", bundleItem);
                            }
                        }
                        // The "_o" parameter is lifted out as the event origin (empty when absent)
                        // and removed, so it is not stored again as an ordinary param.
                        String originParam = params.getString("_o");
                        params.remove("_o");
                        String eventName = eventBundle.getName();
                        String origin = originParam == null ? "" : originParam;
                        long eventTimestamp = eventBundle.getTimestamp();
                        EventRecord eventRecord = new EventRecord(eventTimestamp, params, eventName, origin);
                        // Default parameters are merged into the event's params before the record
                        // is enqueued and later written back.
                        database.getEventUploader().mergeDefaults(eventRecord.params, bundle);
                        EventUploader eventUploader = database.getEventUploader();
                        ConfigReader configReader = ((AppConfig) database.host).config;
                        configReader.getClass();
                        // The params limit flag is clamped into 25..100: a flag of 10 gives 25,
                        // 500 gives 100, and 60 stays 60.
                        eventUploader.enqueue(eventRecord, Math.max(Math.min(configReader.getIntFlag(appId, FlagKeys.EVENT_PARAMS_LIMIT), 100), 25));
                        long previousTimestamp = ((EventBundle) builder.instance).getPreviousTimestamp();
                        // Keeps rowid, fingerprint, realtime and previous timestamp so the update
                        // below can rewrite the row with its original metadata.
                        list.add(new PendingEvent(rowId, fingerprint, realtime, previousTimestamp, eventRecord));
                    } while (cursor.moveToNext());
                } catch (SQLiteException e) {
                    // A failed query is logged; rows already read on this page stay in the list
                    // and are still rewritten below.
                    database.getLogger().error.logArgs(AppLogger.wrapId(appId), e, "Data loss. Error querying raw events. appId");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                int size = list.size();
                int i = 0;
                while (i < size) {
                    PendingEvent pendingEvent = (PendingEvent) list.get(i);
                    EventRecord eventRecord = pendingEvent.record;
                    long rowId = pendingEvent.rowId;
                    // Rebuilds event parameters from the merged record so the serializer can
                    // produce the new data blob for this row.
                    EventParams eventParams = new EventParams((AppConfig) database.host, eventRecord.name, appId, eventRecord.origin, eventRecord.timestamp, pendingEvent.previousTimestamp, eventRecord.params);
                    database.verifyThread();
                    database.verifyInitialized();
                    String eventAppId = eventParams.appId;
                    // Throws when the app id is null or empty, before any row is written.
                    Preconditions.checkNotEmpty(eventAppId);
                    ProtoSerializer protoSerializer = owner.protoSerializer;
                    AppServices.ensureInitialized(protoSerializer);
                    byte[] data = protoSerializer.toEventBundle(eventParams).toByteArray();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("app_id", eventAppId);
                    contentValues.put("name", eventParams.name);
                    contentValues.put("timestamp", Long.valueOf(eventParams.timestamp));
                    contentValues.put("metadata_fingerprint", Long.valueOf(pendingEvent.fingerprint));
                    contentValues.put("data", data);
                    contentValues.put("realtime", Integer.valueOf(pendingEvent.realtime ? 1 : 0));
                    try {
                        // Updates by rowid; any count other than exactly one row is logged but
                        // does not stop the remaining rows.
                        long updatedRows = database.getDatabase().update("raw_events", contentValues, "rowid = ?", new String[]{String.valueOf(rowId)});
                        if (updatedRows != 1L) {
                            database.getLogger().error.logArgs(AppLogger.wrapId(eventAppId), updatedRows, "Failed to update raw event. appId, updatedRows");
                        }
                    } catch (SQLiteException e) {
                        database.getLogger().error.logArgs(AppLogger.wrapId(eventAppId), e, "Error updating raw event. appId");
                    }
                    // Raises the page bound to the largest rowid written, so the next query starts
                    // past every row handled here.
                    if (rowId > maxRowId) {
                        maxRowId = rowId;
                    }
                    i++;
                }
                // A page that moved the bound no further (its query failed) ends the method as an
                // empty page does, instead of querying the same rows again.
                if (maxRowId == lastRowId) {
                    return;
                }
                // The next page starts after this bound; e.g. a page ending at rowid 2000 makes
                // the next query "rowid > 2000".
                lastRowId = maxRowId;
            }
        }
        // Reached only for an empty bundle, because the paging loop above leaves the method only
        // through return.
        EventDatabase eventDatabase = appServices.eventDatabase;
        AppServices.ensureInitialized(eventDatabase);
        eventDatabase.finishDefaultParameters(appId);
    }

    /**
     * Treats 200, 204 and 304 without an exception as success; deepLinkChecked is set before the
     * body is examined, so an empty or malformed body still counts as checked, while a failed
     * request leaves the flag untouched.
     */
    public void onDeferredLinkResponse(int responseCode, IOException exception, byte[] body) {
        AppConfig appConfig = ((ResponseListener) this.second).appConfig;
        ConfigReader configReader = appConfig.config;
        AppLogger logger = appConfig.logger;
        if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && exception == null) {
            AppSettings settings = appConfig.settings;
            AppConfig.checkInitialized(settings);
            settings.deepLinkChecked.set(true);
            // A null or zero-length body is logged as an empty response and produces no event.
            if (body != null && body.length != 0) {
                // Decoded with the platform default charset before being parsed as JSON.
                String text = new String(body);
                try {
                    JSONObject json = new JSONObject(text);
                    // Missing keys fall back to empty strings, and a missing timestamp to 0.0, so
                    // later checks see empty values rather than nulls.
                    String deepLink = json.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        AppConfig.checkLogger(logger);
                        logger.verbose.log("Deferred Deep Link is empty.");
                        return;
                    }
                    String gclid = json.optString("gclid", "");
                    String gbraid = json.optString("gbraid", "");
                    String gadSource = json.optString("gad_source", "");
                    double timestamp = json.optDouble("timestamp", 0.0d);
                    Bundle bundle = new Bundle();
                    ConsentHelper.refresh();
                    FlagKey flagKey = FlagKeys.DEEP_LINK_PARAMS;
                    // The flag decides whether gbraid and gad_source are added; both branches
                    // validate the deep link and stop with a warning when it fails.
                    boolean extendedParams = configReader.getBoolean(null, flagKey);
                    EventUploader eventUploader = appConfig.eventUploader;
                    if (extendedParams) {
                        AppConfig.checkInitialized(eventUploader);
                        if (eventUploader.validateDeepLink(deepLink)) {
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid);
                            }
                            if (!TextUtils.isEmpty(gadSource)) {
                                bundle.putString("gad_source", gadSource);
                            }
                        } else {
                            AppConfig.checkLogger(logger);
                            logger.warning.log("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                            return;
                        }
                    } else {
                        AppConfig.checkInitialized(eventUploader);
                        if (!eventUploader.validateDeepLink(deepLink)) {
                            AppConfig.checkLogger(logger);
                            logger.warning.logArgs(gclid, deepLink, "Deferred Deep Link validation failed. gclid, deep link");
                            return;
                        }
                    }
                    ConsentHelper.refresh();
                    configReader.getBoolean(null, flagKey);
                    // gclid is always put, even when empty; "_cis" set to "ddp" goes with the
                    // "_cmp" event logged under origin "auto".
                    bundle.putString("gclid", gclid);
                    bundle.putString("_cis", "ddp");
                    appConfig.measurement.logEvent("auto", "_cmp", bundle);
                    AppConfig.checkInitialized(eventUploader);
                    // The broadcast carries no extras and is sent only when the uploader approves
                    // this link and timestamp.
                    if (!TextUtils.isEmpty(deepLink) && eventUploader.shouldBroadcastDeepLink(deepLink, timestamp)) {
                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                        ((AppConfig) eventUploader.host).context.sendBroadcast(intent);
                    }
                    return;
                } catch (JSONException e) {
                    AppConfig.checkLogger(logger);
                    logger.error.log("Failed to parse the Deferred Deep Link response. exception", e);
                    return;
                }
            }
            AppConfig.checkLogger(logger);
            logger.verbose.log("Deferred Deep Link response empty.");
            return;
        }
        AppConfig.checkLogger(logger);
        Integer response = responseCode;
        logger.warning.logArgs(response, exception, "Network Request for Deferred Deep Link failed. response, exception");
    }

    /**
     * Moves the response onto the client's scheduler inside a NetworkTask of kind 0 with this task
     * as callback; the headers are passed in but not placed on the task.
     */
    public void postResponse(int responseCode, IOException exception, byte[] body, Map headers) {
        TaskScheduler scheduler = ((NetworkClient) this.third).getScheduler();
        NetworkTask networkTask = new NetworkTask(0);
        networkTask.callback = this;
        networkTask.responseCode = responseCode;
        networkTask.exception = exception;
        networkTask.body = body;
        scheduler.post(networkTask);
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ((LinearLayout) this.first).addView((View) this.second, (LinearLayout.LayoutParams) this.third);
                return;
            }
            case 1: {
                FilterAdapter filterAdapter = (FilterAdapter) this.second;
                CustomAutoCompleteView customAutoCompleteView = (CustomAutoCompleteView) this.first;
                customAutoCompleteView.setAdapter(filterAdapter);
                BaseActivity baseActivity = (AlarmActivity) this.third;
                // The drop-down spans the screen width less 20 dp; at 1080 px wide and density 3.0
                // that is 1080 - 60 = 1020 px.
                customAutoCompleteView.setDropDownWidth((int) (baseActivity.getResources().getDisplayMetrics().widthPixels - baseActivity.getResources().getDisplayMetrics().density * 20.0f));
                return;
            }
            case 2: {
                ((AlarmReceiver) this.third).getClass();
                Intent intent = (Intent) this.second;
                TrainUtils.logMessage("received alarm broadcast with intent: " + intent.toUri(0));
                Context context = (Context) this.first;
                TrainUtils.initAnalytics(context);
                // After either boot action every stored alarm is rescheduled and the intent is not
                // read for a single alarm.
                if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction()) || "android.intent.action.LOCKED_BOOT_COMPLETED".equals(intent.getAction())) {
                    AlarmScheduler.rescheduleAll(context);
                    return;
                }
                // Expects the intent extras to carry an AlarmRecord serialized under "alarm".
                AlarmRecord alarmRecord = (AlarmRecord) intent.getExtras().getSerializable("alarm");
                if (AlarmScheduler.isEnabled(context, alarmRecord)) {
                    try {
                        // A result of -1 means there is no next trigger, so the alarm is left
                        // unscheduled.
                        long triggerTime = AlarmScheduler.nextTriggerTime(context, alarmRecord, true);
                        if (triggerTime != -1L) {
                            alarmRecord.triggerTime = triggerTime;
                            AlarmScheduler.schedule(context, alarmRecord);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Classifies the failure by substrings of the lowercased exception text;
                        // only these network-like failures are retried, and any other exception is
                        // logged and reported without rescheduling.
                        if (e.toString().toLowerCase().contains("connect") || e.toString().toLowerCase().contains("timeout") || e.toString().toLowerCase().contains("socket") || e.toString().toLowerCase().contains("sslexception") || e.toString().toLowerCase().contains("tower")) {
                            // Network failure: try again in 30 seconds
                            alarmRecord.triggerTime = new Date().getTime() + 30000L;
                            try {
                                AlarmScheduler.schedule(context, alarmRecord);
                            } catch (IOException scheduleError) {
                                TrainUtils.logMessage("failure in setting  alarm after network failure from broadcast receiver...: " + e + " for: " + alarmRecord);
                                FirebaseCrashlytics.getInstance().recordException(e);
                                scheduleError.printStackTrace();
                            }
                        } else {
                            e.printStackTrace();
                            TrainUtils.logMessage("failure in setting  alarm from broadcast receiver...: " + e + " for: " + alarmRecord);
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
                return;
            }
            case 3: {
                List list = (List) this.first;
                CacheKey cacheKey = (CacheKey) this.second;
                // Type 3 removes the key only when the list holds it; an absent key changes
                // nothing.
                if (list.contains(cacheKey)) {
                    list.remove(cacheKey);
                    ((CacheHolder) this.third).getClass();
                    KeyBuilder.build(cacheKey.entry.name, cacheKey.key);
                }
                return;
            }
            case 4: {
                RecyclerView recyclerView = (RecyclerView) this.first;
                // Type 4 wires the favourites list: first is the RecyclerView, second its adapter,
                // and third supplies the activity used as the layout manager's context.
                recyclerView.setHasFixedSize(true);
                FavouritesActivity activity = ((FavouritesActivity) this.third).favouritesActivity;
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setAdapter((FavouritesAdapter) this.second);
                recyclerView.setDrawingCacheEnabled(true);
                recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                return;
            }
            case 5: {
                SearchHistory searchHistory = (SearchHistory) this.third;
                searchHistory.getClass();
                // Type 5: first is the key, second the history kind and third the SearchHistory
                // whose three JSON counters are updated.
                String historyType = (String) this.second;
                String key = (String) this.first;
                JSONObject trains = (JSONObject) searchHistory.trains;
                JSONObject sources = (JSONObject) searchHistory.sources;
                JSONObject destinations = (JSONObject) searchHistory.destinations;
                // Each kind bumps its counter from 0 when absent, so a key seen twice as SOURCE
                // holds 2 in sources; STATION bumps both sources and destinations, and any other
                // kind throws UnsupportedOperationException before anything is saved.
                switch (historyType) {
                    case "SOURCE":
                        try {
                            sources.put(key, sources.optInt(key, 0) + 1);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;
                    case "STATION":
                        try {
                            sources.put(key, sources.optInt(key, 0) + 1);
                            destinations.put(key, destinations.optInt(key, 0) + 1);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;
                    case "TRAIN":
                        try {
                            trains.put(key, trains.optInt(key, 0) + 1);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;
                    case "DESTINATION":
                        try {
                            destinations.put(key, destinations.optInt(key, 0) + 1);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                // The whole history is rebuilt and saved on every call under "search_history",
                // with keys "src", "dest" and "trn".
                JSONObject history = new JSONObject();
                try {
                    history.put("src", sources);
                    history.put("dest", destinations);
                    history.put("trn", trains);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                TrainUtils.putStringPref((Context) searchHistory.context, "search_history", history.toString());
                Bundle bundle = new Bundle();
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance((Context) searchHistory.context);
                bundle.putString("item_id", key);
                // The event name ends with the kind, e.g. "history_changed_TRAIN", with the key as
                // item_id.
                analytics.logEvent("history_changed_" + historyType, bundle);
                return;
            }
            case 6: {
                // Type 6: first holds the entered OTP, and third leads through its nested target
                // to the ComplaintTask with the mobile number and activity.
                String otp = (String) this.first;
                ComplaintTask complaintTask = (ComplaintTask) ((ActionRunnable) ((ThemeChoiceListener) this.third).object).target;
                RailmadadComplaintActivity railmadadComplaintActivity = complaintTask.activity;
                try {
                    // The entered OTP is checked by the same Rail Madad service that sent it; the
                    // reply is "<mobile>,<true|false>".
                    TrainStatusClient client = new TrainStatusClient("https://railmadad.indianrailways.gov.in/madad/FetchData?mobile=" + complaintTask.mobile + "&fetchdatatype=regcomplaintotpverify&otp=" + otp, "GET");
                    client.prepareConnection();
                    client.readResponse();
                    // Only a second field equal to "false" after trimming rejects the OTP; any
                    // other value is treated as accepted, and a reply without a comma fails at
                    // index 1.
                    boolean rejected = StreamUtils.split(StreamUtils.readAll(client.binaries), ",")[1].trim().equals("false");
                    if (rejected) {
                        // The runnable's kind tells the UI which outcome to show: 0 for a rejected
                        // OTP, 1 for an accepted one.
                        railmadadComplaintActivity.self.runOnUiThread(new OtpVerifyRunnable(this, 0));
                        return;
                    }
                    // The PNR is stored on the activity before the UI callback is posted, so the
                    // complaint can be reported with it.
                    railmadadComplaintActivity.pnrNumber = railmadadComplaintActivity.ticket != null ? railmadadComplaintActivity.ticket.pnr : null;
                    railmadadComplaintActivity.self.runOnUiThread(new OtpVerifyRunnable(this, 1));
                } catch (IOException e) {
                    // Network or read failures go to the activity's error runnable instead of
                    // either OTP outcome.
                    railmadadComplaintActivity.self.runOnUiThread(new ErrorUiRunnable(railmadadComplaintActivity, e, 1));
                }
                return;
            }
            case 7: {
                // Type 7: first is passed to the run request, second is the loading dialog, and
                // third holds the stations and the chosen Date.
                LoadingDialog loadingDialog = (LoadingDialog) this.second;
                DialogChoiceListener dialogChoiceListener = (DialogChoiceListener) this.third;
                try {
                    Locale locale = Locale.ENGLISH;
                    // The request carries the journey date as dd-MM-yyyy.
                    DateFormat requestFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
                    String requestRuns = RatingDialogFactory.requestRuns(((TrainResult) dialogChoiceListener.extras).stations, (String) this.first, requestFormat.format((Date) dialogChoiceListener.items));
                    DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                    DateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", locale);
                    JSONArray runs = new JSONArray(requestRuns);
                    ArrayList rows = new ArrayList();
                    for (int i = 0; i < runs.length(); i++) {
                        JSONObject entry = runs.getJSONObject(i);
                        String[] row = new String[3];
                        row[0] = entry.getString("BookingStatus");
                        row[1] = entry.getString("ChartingStatus");
                        String journeyDate = entry.getString("DateOfJourney");
                        row[2] = journeyDate;
                        // DateOfJourney holds a date and time joined by "T"; only the part before
                        // it is parsed as yyyy-MM-dd and shown as dd MMM yyyy.
                        row[2] = displayFormat.format(isoFormat.parse(journeyDate.substring(0, journeyDate.indexOf("T"))));
                        rows.add(row);
                    }
                    // Rows are sorted by column 2, the display date, with the same format the
                    // dates were written in, before the UI runnable gets the list.
                    Collections.sort(rows, new RowComparator(2, displayFormat));
                    ((SearchActivityHost) dialogChoiceListener.owner).activity.runOnUiThread(new ActionRunnable(22, this, rows, false));
                } catch (IOException e) {
                    // Failures are kinds for the UI: 0 for an unresolved host, 1 for other I/O
                    // errors, 2 for anything else such as bad JSON or dates.
                    if (e instanceof UnknownHostException) {
                        ((SearchActivityHost) dialogChoiceListener.owner).activity.runOnUiThread(new ResultUiRunnable(this, 0));
                    } else {
                        ((SearchActivityHost) dialogChoiceListener.owner).activity.runOnUiThread(new ResultUiRunnable(this, 1));
                    }
                } catch (Exception e) {
                    ((SearchActivityHost) dialogChoiceListener.owner).activity.runOnUiThread(new ResultUiRunnable(this, 2));
                    e.printStackTrace();
                } finally {
                    // The loading dialog is dismissed on every outcome, success or failure.
                    TrainUtils.dismissAlertDialogSafely(loadingDialog);
                }
                return;
            }
            case 9: {
                Object result = null;
                try {
                    // Type 9: the callable's result is posted through the handler in third; if
                    // call() throws, null is posted instead.
                    result = ((Callable) this.first).call();
                } catch (Exception e) {
                }
                CallbackAdapter callback = (CallbackAdapter) this.second;
                ((Handler) this.third).post(new ActionRunnable(callback, 24, result));
                return;
            }
            case 10: {
                // Type 10 captures the view in second as a bitmap and hands it to the
                // ConfirmAction; the first slot is not read here.
                Activity activity = ((TrainStatusActivity) this.third).self;
                ConfirmAction deleteCallback = new ConfirmAction(27, this);
                View view = (View) this.second;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The bitmap matches the view's size, so the view must already be laid out;
                    // Bitmap.createBitmap throws for a zero width or height.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // The rectangle is in window coordinates, matching what PixelCopy reads from
                    // the activity's window.
                    Rect rect = new Rect(location[0], location[1], view.getWidth() + location[0], view.getHeight() + location[1]);
                    PixelCopyCallback pixelCopyListener = new PixelCopyCallback(deleteCallback, bitmap, view);
                    // The copy completes asynchronously; its listener is called on the main looper
                    // and receives the ConfirmAction, bitmap and view.
                    PixelCopy.request(activity.getWindow(), rect, bitmap, pixelCopyListener, new Handler(Looper.getMainLooper()));
                } else {
                    view.setDrawingCacheEnabled(true);
                    // The bitmap is created while the drawing cache is on, then the cache is
                    // turned off and the result goes straight to the callback.
                    Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                    view.setDrawingCacheEnabled(false);
                    deleteCallback.run(bitmap);
                }
                return;
            }
            case 11: {
                // Type 11: first is the context, second the items to join and third the event
                // name.
                FirebaseAnalytics analytics = TrainUtils.initAnalytics((Context) this.first);
                Bundle bundle = new Bundle();
                String[] items = (String[]) this.second;
                String joined = "";
                for (String item : items) {
                    joined = KeyBuilder.join(joined, item, ",");
                }
                // drop the trailing separator
                bundle.putString("item_id", joined.length() > 1 ? joined.substring(0, joined.length() - 1) : joined);
                analytics.logEvent((String) this.third, bundle);
                return;
            }
            case 13:
                mergeRawEvents();
                return;
            case 14: {
                EventManager eventManager = (EventManager) this.third;
                // Type 14 checks service readiness first, then picks the empty dispatch when the
                // request's payload value is null.
                eventManager.appServices.verifyReady();
                PendingRequest pendingRequest = (PendingRequest) this.first;
                Object value = pendingRequest.payload.getValue();
                ResultCallback resultCallback = (ResultCallback) this.second;
                if (value == null) {
                    eventManager.appServices.dispatchEmpty(pendingRequest, resultCallback);
                } else {
                    eventManager.appServices.dispatch(pendingRequest, resultCallback);
                }
                return;
            }
            case 15: {
                EventManager eventManager = (EventManager) this.third;
                eventManager.appServices.verifyReady();
                // Type 15 tracks the request in first under the string in second once the services
                // are ready.
                eventManager.appServices.track((TrackingRequest) this.first, (String) this.second);
                return;
            }
            case 16: {
                ((NetworkClient) this.third).verifyOnWorker();
                int responseCode = 0;
                HttpURLConnection connection = null;
                Map<String, List<String>> headerFields = null;
                byte[] readBytes;
                try {
                    URL url = (URL) this.first;
                    synchronized (ConnectionGuard.class) {
                    }
                    URLConnection urlConnection = url.openConnection();
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
                    // No caches, 60 s to connect, 61 s to read, and redirects are not followed, so
                    // a 3xx status is reported as it is.
                    httpURLConnection.setDefaultUseCaches(false);
                    httpURLConnection.setConnectTimeout(60000);
                    httpURLConnection.setReadTimeout(61000);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setDoInput(true);
                    // only disconnected on failure once it has been fully set up
                    connection = httpURLConnection;
                    // If this throws, responseCode stays 0 and headers stay null in the failure
                    // report.
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();
                    readBytes = NetworkClient.readBytes(connection);
                } catch (IOException e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // An I/O failure is delivered with its exception and a null body, and the
                    // method returns normally.
                    postResponse(responseCode, e, null, headerFields);
                    return;
                } catch (Throwable e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // Any other throwable is reported with no exception and no body, then rethrown
                    // to the caller of run().
                    postResponse(responseCode, null, null, headerFields);
                    throw e;
                }
                connection.disconnect();
                // Success disconnects only after the body has been read, then delivers code, body
                // and headers.
                postResponse(responseCode, null, readBytes, headerFields);
                return;
            }
            case 17: {
                // Type 17: the finally block hands appInstanceId, null unless the service returned
                // one, to resultSink on every path, including the early return for a missing
                // service and a RemoteException.
                ResultCallback resultCallback = (ResultCallback) this.first;
                ResultSink resultSink = (ResultSink) this.second;
                ServiceHolder serviceHolder = (ServiceHolder) this.third;
                String appInstanceId = null;
                try {
                    boolean granted = serviceHolder.preferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE);
                    AppConfig appConfig = (AppConfig) serviceHolder.host;
                    if (granted) {
                        ServiceInterface serviceInterface = serviceHolder.service;
                        if (serviceInterface == null) {
                            serviceHolder.getLogger().error.log("Failed to get app instance id");
                            return;
                        }
                        Preconditions.checkNotNull(resultCallback);
                        // A non-null id is stored on the measurement object and in preferences; a
                        // null result leaves both unchanged.
                        appInstanceId = serviceInterface.getAppInstanceId(resultCallback);
                        if (appInstanceId != null) {
                            AppMeasurement appMeasurement = appConfig.measurement;
                            AppConfig.checkEnabled(appMeasurement);
                            appMeasurement.setAppInstanceId(appInstanceId);
                            serviceHolder.preferences().appInstanceId.set(appInstanceId);
                        }
                        // Only the consented path marks the service as used.
                        serviceHolder.markServiceUsed();
                        return;
                    }
                    serviceHolder.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                    // Without analytics storage consent the stored id is cleared in both places,
                    // and null is delivered.
                    AppMeasurement appMeasurement = appConfig.measurement;
                    AppConfig.checkEnabled(appMeasurement);
                    appMeasurement.setAppInstanceId(null);
                    serviceHolder.preferences().appInstanceId.set(null);
                } catch (RemoteException e) {
                    serviceHolder.getLogger().error.log("Failed to get app instance id", e);
                } finally {
                    serviceHolder.getUtils().deliver(appInstanceId, resultSink);
                }
                return;
            }
            default: {
                // Default branch: first is the callback, second the Bundle of default event
                // parameters and third the ServiceHolder; a missing service is logged and nothing
                // is sent.
                ResultCallback resultCallback = (ResultCallback) this.first;
                ServiceHolder serviceHolder = (ServiceHolder) this.third;
                ServiceInterface serviceInterface = serviceHolder.service;
                if (serviceInterface == null) {
                    serviceHolder.getLogger().error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        Preconditions.checkNotNull(resultCallback);
                        serviceInterface.sendDefaultEventParameters((Bundle) this.second, resultCallback);
                    } catch (RemoteException e) {
                        serviceHolder.getLogger().error.log("Failed to send default event parameters to service", e);
                    }
                }
                return;
            }
        }
    }

    /**
     * The slot order here differs from the next constructor: third comes first, then first, then
     * second.
     */
    public ThreeArgumentTask(int type, Object third, Object first, Object second, boolean flag) {
        this.type = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Fills the slots in their natural order: first, second, third.
     */
    public ThreeArgumentTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a type 16 fetch; Preconditions.checkNotEmpty throws on a null or empty appId, which
     * is not stored, and responseListener goes into second, the slot onDeferredLinkResponse reads.
     */
    public ThreeArgumentTask(NetworkClient networkClient, String appId, URL url, ResponseListener responseListener) {
        this.type = 16;
        this.third = networkClient;
        Preconditions.checkNotEmpty(appId);
        this.first = url;
        this.second = responseListener;
    }

    /**
     * Builds a type 10 capture: the view in second is the one copied, and the activity in third
     * supplies the window.
     */
    public ThreeArgumentTask(TrainStatusActivity trainStatusActivity, View view, View otherView) {
        this.type = 10;
        this.third = trainStatusActivity;
        this.second = view;
        this.first = otherView;
    }
}

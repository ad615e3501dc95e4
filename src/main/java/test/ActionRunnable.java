/*
 * Runnable that carries an integer kind and two untyped slots, target and value, and on run()
 * switches on the kind to perform one small UI, database, network, analytics or lifecycle action.
 * Each branch casts target and value to the types it expects, so a kind paired with the wrong
 * payload fails with ClassCastException. Some branches chain together: kind 7 queries station data
 * and then posts, through runOnUiThread, either a DispatchTask or a new kind-6 ActionRunnable, and
 * kind 6 reaches the activity through the kind-7 runnable it gets as target. Kinds 23 and 26
 * delegate to the private helpers that fill the seat-availability list and log coach info to
 * Firebase Analytics. toString gives a custom form only for kind 0.
 */
package test;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.LiveStationActivity;
import com.norratra.trackmytrain.PNRDisplayActivity;
import com.norratra.trackmytrain.PnrActivity;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;
import com.norratra.trackmytrain.TrainBetweenStationsActivity;
import com.norratra.trackmytrain.TrainStatusActivity;

import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 28 have their own cases, and any other value, negative
     * ones included, falls to the default branch, which starts an animation on a
     * TrainStatusActivity fab.
     */
    public final int kind;
    /**
     * Usually the object acted on (activity, task holder, callback); its type differs per kind and
     * is only known inside each case.
     */
    public final Object target;
    /**
     * Second payload whose type is also chosen by kind, for example the Future in kind 0, the
     * Exception in kinds 6, 8, 10, 18 and 27, or the row list in kind 22.
     */
    public final Object value;

    /**
     * Arguments come in the order kind, target, value; the constructor at the end of the class
     * takes value, kind, target, so a caller must match the order of the constructor it uses.
     */
    public ActionRunnable(int kind, Object target, Object value, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Passed as the kind to the DispatchTask posted by kind 7 and to the sheet close listener
        // in kind 22.
        final int helperKind = 1;
        JSONObject json;

        switch (this.kind) {
            case 0:
                RegistrationCallback callback = (RegistrationCallback) this.target;
                Future future = (Future) this.value;
                try {
                    // If getting the result throws ExecutionException the callback receives its
                    // cause, while a RuntimeException or Error goes to onFailure unchanged; either
                    // way the method returns before any registrar state is touched.
                    StreamUtils.getDone((ObservableFuture) future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error failure) {
                    callback.onFailure(failure);
                    return;
                }

                final TriggerRegistrar triggerRegistrar = (TriggerRegistrar) callback.registrar;
                triggerRegistrar.checkInitialized();
                // The flag decides whether the registered URI is recorded; on both paths
                // registering is cleared and processNext is called, so the next queued request
                // goes ahead whether or not the flag is on.
                boolean enabled = ((AppMeasurementService) triggerRegistrar.service).settings.isEnabled(null, FlagKeys.TRIGGER_REGISTRATION);
                final TriggerRequest triggerRequest = (TriggerRequest) callback.request;
                if (enabled) {
                    TriggerRegistrar triggerRegistrar2 = (TriggerRegistrar) callback.registrar;
                    SparseArray sparseArray = triggerRegistrar2.getStore().getTriggerUris();
                    // SparseArray.put replaces any entry already stored under the same key, so
                    // registering a key again keeps only the newest value before the whole array
                    // is written back to the store.
                    sparseArray.put(triggerRequest.key, triggerRequest.value);
                    triggerRegistrar2.getStore().setTriggerUris(sparseArray);
                    triggerRegistrar.registering = false;
                    triggerRegistrar.status = 1;
                    triggerRegistrar.getLogger().verbose.log("Successfully registered trigger URI", triggerRequest.uri);
                    triggerRegistrar.processNext();
                } else {
                    triggerRegistrar.registering = false;
                    triggerRegistrar.processNext();
                    triggerRegistrar.getLogger().verbose.log("registerTriggerAsync ran. uri", triggerRequest.uri);
                }
                return;
            case 1:
                // Notifies the menu's callback first (when both menu and callback exist), then
                // shows the overflow popup only while the menu view is still attached to a window,
                // which a non-null window token shows.
                PopupHolder popupHolder = (PopupHolder) this.target;
                ItemRef itemRef = popupHolder.menu;
                if (itemRef != null) {
                    Dismisser dismisser = itemRef.callback;
                    if (dismisser != null) {
                        dismisser.onModeChange(itemRef);
                    }
                }
                View contentView = (View) popupHolder.menuView;
                if (contentView != null && contentView.getWindowToken() != null) {
                    AnchorPopup popup = (AnchorPopup) this.value;
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            // A popup that is not yet showing is opened only when it has an
                            // anchor; one that is already showing is just recorded as the current
                            // overflow popup.
                            popup.showPopup(0, 0, false, false);
                            popupHolder.overflowPopup = popup;
                        }
                    } else {
                        popupHolder.overflowPopup = popup;
                    }
                }
                // Cleared on every path, attached or not, so the holder no longer points at this
                // runnable once it has run.
                popupHolder.postedOpenRunnable = null;
                return;
            // Kind 2 records the target as the activity being recreated on the callback in value;
            // kind 3 removes that callback from the Application's lifecycle callbacks.
            case 2:
                ((RecreationCallback) this.value).recreatingActivity = this.target;
                return;
            case 3:
                ((Application) this.value).unregisterActivityLifecycleCallbacks((RecreationCallback) this.target);
                return;
            case 4:
                try {
                    // The three-argument stop method is preferred whenever it is present;
                    // otherwise the two-argument form is called with the same activity and FALSE
                    // flag.
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (method != null) {
                        method.invoke(this.value, this.target, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(this.value, this.target, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only an exception whose class is exactly RuntimeException and whose message
                    // starts with "Unable to stop" is rethrown; an IllegalStateException with the
                    // same message is a subclass and is silently dropped, and any other Throwable
                    // is logged.
                    if (e.getClass() == RuntimeException.class) {
                        if (e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            case 5:
                View view = (View) this.value;
                ((MaterialTextView) view.findViewById(R.id.trno)).setText(((AlarmRecord) this.target).train.trainNumber);
                ((MaterialTextView) view.findViewById(R.id.trname)).setText(((AlarmRecord) this.target).trainName);
                // With distanceKm of 5 and station name STN the line reads "5 kms before STN";
                // zero or a negative distance gives "At STN".
                if (((AlarmRecord) this.target).distanceKm > 0) {
                    ((MaterialTextView) view.findViewById(R.id.destn)).setText(((AlarmRecord) this.target).distanceKm + " kms before " + ((AlarmRecord) this.target).stationName);
                } else {
                    ((MaterialTextView) view.findViewById(R.id.destn)).setText("At " + ((AlarmRecord) this.target).stationName);
                }
                // Formats as weekday, day, short month and year with English names, whatever the
                // device locale.
                SimpleDateFormat startDateFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
                // Only online alarms get a start date line and mode "Internet"; for "Inside Train"
                // the sdate view is not written here and keeps whatever text it had.
                if (((AlarmRecord) this.target).online) {
                    ((MaterialTextView) view.findViewById(R.id.sdate)).setText("Train Start Date: " + startDateFormat.format(((AlarmRecord) this.target).startDate));
                    ((MaterialTextView) view.findViewById(R.id.mode)).setText("Internet");
                } else {
                    ((MaterialTextView) view.findViewById(R.id.mode)).setText("Inside Train");
                }
                return;
            case 6:
                ((Exception) this.value).printStackTrace();
                // The target is the kind-7 ActionRunnable that posted this one, and its own target
                // is the AlarmActivity whose activity shows the toast.
                TrainUtils.showToast(((AlarmActivity) ((ActionRunnable) this.target).target).activity, "Unknown Error");
                return;
            case 7:
                // Kind 7 builds the alarm activity's station map for one train from the local
                // database and reports the outcome back on the UI thread.
                String trainNo = (String) this.value;
                AlarmActivity alarmActivity = (AlarmActivity) this.target;
                DatabaseHelper dbHelper = new DatabaseHelper(alarmActivity.activity);
                try {
                    dbHelper.openConnection("unf", false, false);

                    // Escape quotes so the train number stays inside the SQL literal
                    String safeTrainNo = trainNo.replace("'", "''");

                    // Only the first matching row is read; the stored list has one wrapper
                    // character at each end, which substring removes, and entries are separated by
                    // ",,", so "[A,,B,,C]" gives A, B, C.
                    List stationLists = dbHelper.queryColumn("select stnlist from trains where trno like '" + safeTrainNo + "';", "stnlist", "X");
                    String stnList = (String) stationLists.get(0);
                    stnList = stnList.substring(1, stnList.length() - 1);
                    ArrayList<String> codes = new ArrayList<>(Arrays.asList(stnList.split(",,")));

                    List arrivalLists = dbHelper.queryColumn("select arr from trains where trno like '" + safeTrainNo + "';", "arr", "X");
                    // Arrival entries are separated by single commas once brackets are stripped;
                    // each entry is read later as a day offset, a space, then a time, as in "1
                    // 05:40".
                    String arrList = ((String) arrivalLists.get(0)).replace("[", "").replace("]", "");
                    List<String> arr = Arrays.asList(arrList.split(","));

                    // Arrays.asList gives a fixed-size list whose remove would throw, so both
                    // lists are copied before the first station and its arrival are dropped
                    // together, which keeps codes and arr index-aligned.
                    codes = new ArrayList<>(codes);
                    codes.remove(0);
                    arr = new ArrayList<>(arr);
                    arr.remove(0);

                    // LinkedHashMap keeps route order; every code is inserted with null first, so
                    // a code with no stdb match stays in the map with a null label.
                    alarmActivity.stations = new LinkedHashMap<>();
                    for (String code : codes) {
                        alarmActivity.stations.put(code, null);
                    }

                    // same_day becomes false as soon as any arrival starts with "1 ", and then
                    // every label shows a day number.
                    boolean same_day = true;
                    for (String entry : arr) {
                        if (entry.startsWith("1 ")) {
                            same_day = false;
                            break;
                        }
                    }

                    // The codes are joined into a quoted IN list, so A and B become ('A','B');
                    // rows come back in whatever order the database returns them.
                    ArrayList<String[]> result = dbHelper.queryRows("select stcode,stname from stdb where stcode in ('" + TextUtils.join("','", codes) + "');");

                    for (String[] row : result) {
                        // The arrival is found through the code's position in codes, so a code
                        // listed twice uses the first occurrence.
                        String st_arr = arr.get(codes.indexOf(row[0]));
                        String stname = row[1];
                        String arrstr;
                        if (!same_day) {
                            // Day numbers are the stored offset plus one, so "1 05:40" produces
                            // "\n(Day-2 : " followed by the 12-hour time and ")".
                            int day = Integer.parseInt(st_arr.split(" ")[0]) + 1;
                            arrstr = "\n(Day-" + day + " : ";
                        } else {
                            arrstr = "\n(";
                        }
                        arrstr += TrainUtils.formatTime12Hour(st_arr.split(" ")[1]) + ")";
                        alarmActivity.stations.put(row[0], stname + arrstr);
                    }
                    // The connection is closed on success here and on failure in the catch.
                    dbHelper.closeConnection();
                    // Success hands this runnable to a DispatchTask of kind 1 on the UI thread.
                    alarmActivity.runOnUiThread(new DispatchTask(helperKind, this));
                } catch (Exception e) {
                    dbHelper.closeConnection();
                    // Any failure, including an empty query result, leaves stations null and posts
                    // kind 6 with this runnable as target and the exception as value.
                    alarmActivity.stations = null;
                    alarmActivity.runOnUiThread(new ActionRunnable(6, this, e, false));
                }
                return;
            case 8:
                // Reports alarm creation failure both to the user and to Crashlytics; the target's
                // host is the AlarmActivity.
                TrainUtils.showToast(((AlarmActivity) ((AlarmTaskHolder) this.target).host).activity, "Unable to create Alarm...");
                Exception e = (Exception) this.value;
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                return;
            // Clears the given layout and makes the history view visible.
            case 9:
                ((LinearLayout) this.value).removeAllViews();
                ((AlarmActivity) this.target).findViewById(R.id.history).setVisibility(View.VISIBLE);
                return;
            case 10:
                Exception alarmError = (Exception) this.value;
                boolean en = false;
                // Network trouble is detected by case-insensitive substring checks on the
                // exception text, for example any message containing "timeout" or "socket";
                // branches below run in order, so the first match picks the message.
                if (alarmError.toString().toLowerCase().contains("connect") || alarmError.toString().toLowerCase().contains("timeout") || alarmError.toString().toLowerCase().contains("socket") || alarmError.toString().toLowerCase().contains("sslexception"))
                    en = true;
                // UnknownHostException is tested before the network flag and so gets its own
                // message; after whichever branch runs, the host's progress dialog is dismissed.
                if (alarmError instanceof UnknownHostException) {
                    TrainUtils.showToast(((AlarmSetupTask) this.target).host.activity, "Error! Please Connect to Internet and Try Again.....");
                } else if (en) {
                    TrainUtils.showToast(((AlarmSetupTask) this.target).host.activity, "Unable to Connect to Internet. Please Try Again.....");
                } else if (alarmError.toString().contains("NotInsideTrainException")) {
                    TrainUtils.showToast(((AlarmSetupTask) this.target).host.activity, "You are not inside Train!");
                } else if (alarmError.toString().contains("No value for LastStation")) {
                    TrainUtils.showToast(((AlarmSetupTask) this.target).host.activity, ((AlarmSetupTask) this.target).host.activity.getString(R.string.choose_correctdate_trstatus));
                } else if (alarmError.toString().contains("NotStartedYetException")) {
                    // Unlike the other cases this one shows an alert whose Ok action is handled by
                    // ActionAlertCallback kind 6 with this runnable.
                    TrainUtils.showAlertMessageWithCallback(((AlarmSetupTask) this.target).host.activity, "Train is not started yet! for the choosen date, Please choose correct date!", "Ok", new ActionAlertCallback(6, this));
                } else if (alarmError.toString().contains("TrainCancelledException")) {
                    TrainUtils.showToast(((AlarmSetupTask) this.target).host.activity, "This Train is cancelled on the choosen date!");
                } else if (alarmError.toString().contains("UnSupportedException")) {
                    TrainUtils.showToast(((AlarmSetupTask) this.target).host.activity, "This SIM is not supported yet! for Location Alarm, Please use Airtel or Jio or VI Sim!");
                } else if (alarmError instanceof NoCellsException) {
                    Context alarmContext = ((AlarmSetupTask) this.target).host.activity;
                    // For NoCellsException the checks run airplane mode, then an absent SIM, then
                    // location off on API 28 and above; the first match chooses the dialog, and if
                    // none match nothing is shown.
                    if (Settings.Global.getInt(alarmContext.getContentResolver(), "airplane_mode_on", 0) != 0) {
                        ((AlarmSetupTask) this.target).host.runOnUiThread(new SimDialogAction(this, 0));
                    } else if (((TelephonyManager) ((AlarmSetupTask) this.target).host.activity.getSystemService("phone")).getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                        ((AlarmSetupTask) this.target).host.runOnUiThread(new SimDialogAction(this, 1));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !TrainUtils.isGpsEnabled(((AlarmSetupTask) this.target).host.activity)) {
                        ((AlarmSetupTask) this.target).host.runOnUiThread(new SimDialogAction(this, 2));
                    }
                } else {
                    TrainUtils.showToast(((AlarmSetupTask) this.target).host.activity, "Unknown error..");
                    TrainUtils.logMessage("received unknown error while setting alarm... " + alarmError);
                    FirebaseCrashlytics.getInstance().recordException(alarmError);
                }
                ((AlarmSetupTask) this.target).host.progressDialog.dismiss();
                return;
            case 11:
                // The alert's Ok button is routed to ActionAlertCallback kind 11 with this
                // runnable.
                TrainUtils.showAlertMessageWithCallback((Context) this.value, "Give Installation permission to proceed", "Ok", new ActionAlertCallback(11, this));
                return;
            case 12:
                // The listener comes from the ConfirmAction in value and may be null, in which
                // case the typeface in target is dropped.
                final Checks listener = (Checks) ((ConfirmAction) this.value).target;

                if (listener != null)
                    listener.onTypefaceRetrieved((Typeface) this.target);
                return;
            case 13:
                Activity reporter = (Activity) ((ThemeChoiceListener) this.target).object;
                String msg = (String) this.value;
                okhttp3.OkHttpClient client;
                try {
                    // The body is JSON with "msg" and the stored "id" preference as "uid", posted
                    // to the API's report/coach path.
                    json = new JSONObject();
                    json.put("msg", msg);
                    json.put("uid", TrainUtils.getStringPref(reporter, "id"));
                    okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
                    ArrayList<okhttp3.Protocol> protocols = new ArrayList<>();
                    protocols.add(okhttp3.Protocol.HTTP_2);
                    protocols.add(okhttp3.Protocol.HTTP_1_1);
                    // HTTP/2 is listed first with HTTP/1.1 as fallback, and the whole call is
                    // limited to 11 seconds.
                    client = new okhttp3.OkHttpClient.Builder().protocols(protocols).callTimeout(11L, TimeUnit.SECONDS).build();
                    okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
                    okhttp3.Request post = new okhttp3.Request.Builder().url(ApiConfig.baseUrl + "/api/report/coach").post(body).build();
                    // OkHttp's execute blocks until the response arrives, so this kind has to run
                    // off the main thread; the response is closed unread and any failure is only
                    // printed.
                    FirebasePerfOkHttpClient.execute(client.newCall(post)).close();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return;
            case 14:
                // Hands the result in value to the dispatcher in target.
                ResultDispatcher.dispatch((ResultDispatcher) this.target, (Result) this.value);
                return;
            case 15:
                // Resets both station pickers to their first entry and drops their focus, hides
                // the given text view and removes the veil from the train list.
                LiveStationActivity activity = (LiveStationActivity) this.target;
                activity.srcView.setSelection(0);
                activity.srcView.clearFocus();
                activity.destView.setSelection(0);
                activity.destView.clearFocus();
                ((MaterialTextView) this.value).setVisibility(View.GONE);
                final VeilRecyclerFrameView trainRecycler = activity.trainList;
                // The veil swap runs once: unVeil does nothing on a list that is not veiled.
                trainRecycler.unVeil();
                return;
            case 16:
                NearbyHolder holder = (NearbyHolder) this.target;
                // Restores the submit button before showing nearby stations for the two Double
                // values of the Pair.
                holder.host.submitButton.setText("Submit");
                holder.host.submitButton.setEnabled(true);
                holder.host.showNearbyStations((Double) ((Pair) this.value).first, (Double) ((Pair) this.value).second);
                return;
            case 17:
                NearbyHolder nearbyHolder = (NearbyHolder) this.target;
                // Error path matching kind 16: shows the message and restores the submit button
                // the same way.
                String message = (String) this.value;
                TrainUtils.showToast(nearbyHolder.host.activity, message);
                nearbyHolder.host.submitButton.setText("Submit");
                nearbyHolder.host.submitButton.setEnabled(true);
                return;
            case 18:
                // Checks run in order: UnknownHostException, then case-sensitive "connectfailed"
                // and "timeout" in the exception text, else the server error string.
                Exception exception = (Exception) this.value;
                if (exception instanceof UnknownHostException) {
                    TrainUtils.showToast(((PNRDisplayActivity) this.target).activity, "No Internet !");
                } else if (exception.toString().contains("connectfailed")) {
                    TrainUtils.showToast(((PNRDisplayActivity) this.target).activity, "Connection Failed!\n Try again...");
                } else if (exception.toString().contains("timeout")) {
                    TrainUtils.showToast(((PNRDisplayActivity) this.target).activity, "Connection timedout!\n Try again...");
                } else {
                    TrainUtils.showToast(((PNRDisplayActivity) this.target).activity, ((PNRDisplayActivity) this.target).getString(R.string.server_error));
                }
                return;
            case 19:
                PnrLookupTask pnrHolder = (PnrLookupTask) this.target;
                // Shows the string in value through the PnrActivity held by the task.
                TrainUtils.showToast(((PnrActivity) pnrHolder.obj1).thisActivity, (String) this.value);
                return;
            case 20:
                ComplaintSubmitTask task = ((ComplaintSubmitTask) this.target);
                // The previous toast is cancelled before a new one is stored, so only one toast
                // from this activity shows at a time; the field must already hold a toast.
                task.activity.toast.cancel();
                task.activity.toast = Toast.makeText(task.activity.self, "Complaint Submitted... : " + ((String) this.value), Toast.LENGTH_LONG);
                task.activity.toast.show();

                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(task.activity.self);

                // Logs an "rmm_complaint" event carrying the complaint id and the PNR number, then
                // closes the activity.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, task.complaintId);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, task.activity.pnrNumber);
                firebaseAnalytics.logEvent("rmm_complaint", bundle);

                task.activity.finish();
                return;
            case 21:
                final ComplaintTask complaintTask = ((ComplaintTask) this.target);

                // Builds the OTP dialog: a custom title view, the OTP input layout as content,
                // Cancel handled by ScreenDialogListener kind 4 and Verify by ThemeChoiceListener
                // with this runnable and the input field.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(complaintTask.activity.self);
                View title = complaintTask.activity.self.getLayoutInflater().inflate(R.layout.alert, null);
                ((MaterialTextView) title.findViewById(R.id.alert)).setText("Enter OTP");
                AlertParams alertParams = alertDialogBuilder.params;
                alertParams.customTitleView = title;

                View v = complaintTask.activity.self.getLayoutInflater().inflate(R.layout.rmmotp, null);
                final TextInputEditText otptext = v.findViewById(R.id.otp_text);
                alertParams.contentView = v;

                alertDialogBuilder.setNegativeButton("Cancel", new ScreenDialogListener(4, this));
                alertDialogBuilder.setPositiveButton("Verify", new ThemeChoiceListener(this, otptext, 2));

                alertDialogBuilder.show();
                return;
            case 22:
                ThreeArgumentTask trendTask = (ThreeArgumentTask) this.target;
                // The dialog and the table views share the same context from the search host.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(((SearchActivityHost) ((DialogChoiceListener) trendTask.third).owner).context);

                bottomSheetDialog.setContentView(R.layout.bottomsheet_trends);

                TableLayout table = bottomSheetDialog.findViewById(R.id.table);
                Context context = ((SearchActivityHost) ((DialogChoiceListener) trendTask.third).owner).context;
                Typeface font = FontLoader.getFont(context, R.font.o_font);

                table.setStretchAllColumns(true);

                // Each row array is read as [0] booking status, [1] final status, [2] date, so
                // every entry needs at least three elements.
                List<String[]> data = (List<String[]>) this.value;
                int dataRC = data.size();
                table.removeAllViews();
                // Density is truncated to an int and used as a pixel multiplier, so on a 2.75
                // density screen sp is 2 and a 15 * sp padding is 30 pixels.
                int sp = (int) context.getResources().getDisplayMetrics().density;

                // rowIndex starts at -1 so the header row is built first with the same code; with
                // three data rows the loop runs four times.
                for (int rowIndex = -1; rowIndex < dataRC; rowIndex++) {
                    String[] rowData = null;

                    if (rowIndex > -1) {
                        rowData = data.get(rowIndex);
                    } else {
                        TextView titleWith = new TextView(context);
                        titleWith.setText("");
                    }

                    TextView booking = new TextView(context);
                    booking.setTypeface(font);
                    booking.setTextColor(context.getResources().getColor(R.color.black));
                    booking.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                    booking.setGravity(Gravity.LEFT);
                    booking.setPadding(15 * sp, 6 * sp, 0, 6 * sp);

                    if (rowIndex == -1) {
                        booking.setText("Booking Status");
                        booking.setBackgroundColor(context.getResources().getColor(R.color.newblue));
                        booking.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        booking.setText(rowData[0]);
                    }

                    TextView finalStatus = new TextView(context);
                    finalStatus.setTextColor(context.getResources().getColor(R.color.newred));
                    finalStatus.setTypeface(font);
                    if (rowIndex == -1) {
                        finalStatus.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    } else {
                        finalStatus.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
                    }
                    finalStatus.setGravity(Gravity.LEFT);
                    finalStatus.setPadding(10 * sp, 6 * sp, 0, 6 * sp);

                    if (rowIndex == -1) {
                        finalStatus.setText("Final Status");
                        finalStatus.setBackgroundColor(context.getResources().getColor(R.color.newblue));
                        finalStatus.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        finalStatus.setText(rowData[1]);
                        // CNF statuses turn green and RAC ones orange; everything else keeps the
                        // red set above.
                        if (rowData[1].startsWith("CNF"))
                            finalStatus.setTextColor(context.getResources().getColor(R.color.green));
                        if (rowData[1].startsWith("RAC"))
                            finalStatus.setTextColor(context.getResources().getColor(android.R.color.holo_orange_dark));
                    }

                    LinearLayout dateLayout = new LinearLayout(context);
                    dateLayout.setOrientation(LinearLayout.VERTICAL);

                    TextView date = new TextView(context);
                    date.setTypeface(font);
                    date.setTextColor(context.getResources().getColor(R.color.black));
                    if (rowIndex == -1) {
                        date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    } else {
                        date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
                    }
                    date.setGravity(Gravity.TOP);
                    date.setPadding(10 * sp, 6 * sp, 0, 6 * sp);

                    if (rowIndex == -1) {
                        date.setText("Date");
                        date.setBackgroundColor(context.getResources().getColor(R.color.newblue));
                        date.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        date.setText(rowData[2]);
                    }

                    dateLayout.addView(date);

                    TableRow tableRow = new TableRow(context);
                    // Row ids run from 0 for the header to the data size for the last row.
                    tableRow.setId(rowIndex + 1);

                    int top = 0 * sp;
                    int bottom = 0 * sp;
                    int left = 0 * sp;
                    int right = 0 * sp;


                    // The same params object is used for setLayoutParams and for addView below.
                    TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 0);

                    tableRow.setPadding(left, top, right, bottom);
                    tableRow.setLayoutParams(layoutParams);
                    tableRow.addView(dateLayout);
                    tableRow.addView(booking);
                    tableRow.addView(finalStatus);

                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

                    tableRow.setBackgroundResource(outValue.resourceId);

                    // Each row shows date, booking status and final status, in that column order.
                    table.addView(tableRow, layoutParams);

                    // A divider row follows every data row but not the header.
                    if (rowIndex > -1) {

                        TableRow dividerRow = new TableRow(context);
                        TableLayout.LayoutParams dividerRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        dividerRowParams.setMargins(0, 0, 0, 0);
                        dividerRow.setLayoutParams(dividerRowParams);

                        TextView divider = new TextView(context);
                        TableRow.LayoutParams dividerParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                        // Span 3 makes the divider cover all three columns.
                        dividerParams.span = 3;
                        divider.setLayoutParams(dividerParams);
                        divider.setBackgroundColor(context.getResources().getColor(R.color.lightblack));
                        // Height is half of sp, truncated, so sp 2 gives a 1-pixel line and sp 1
                        // gives 0.
                        divider.setHeight((int) (sp * 0.5));

                        dividerRow.addView(divider);

                        table.addView(dividerRow, dividerRowParams);
                    }
                }   //for loop ends

                bottomSheetDialog.show();

                // The close button's listener gets the dialog and helperKind.
                bottomSheetDialog.findViewById(R.id.close).setOnClickListener(new SheetClickListener(bottomSheetDialog, helperKind));
                return;
            case 23:
                // Kind 23 fills the seat-availability list from the AvailabilityData in value.
                updateAvailability();
                return;
            // Kind 24 passes target to the adapter's onResult; kind 25 turns the list in value
            // into calendar events.
            case 24:
                ((CallbackAdapter) this.value).onResult(this.target);
                return;
            case 25:
                final SeatAvailabilityCalendarActivity calendarActivity = (SeatAvailabilityCalendarActivity) this.target;

                calendarActivity.calendarView.setEvents(DateLabel.toEventDays((List) this.value));
                TrainUtils.logMessage("setted events..");
                return;
            case 26:
                // Kind 26 logs the coach arrays in target as a "cinfo" analytics event.
                logCoachInfo();
                return;
            case 27:
                Exception searchError = (Exception) this.value;

                // An UnsupportedOperationException means an invalid source or destination choice;
                // any other exception gets a generic retry message.
                if (searchError instanceof UnsupportedOperationException) {
                    TrainUtils.showToast(((TrainBetweenStationsActivity) this.target).activity, "Please Choose Valid Source and Destination Stations");
                } else {
                    TrainUtils.showToast(((TrainBetweenStationsActivity) this.target).activity, "Unknown error\n Retry again..");
                }
                return;
            // Kind 28 sets the station list adapter from value on the results list.
            case 28:
                ((TrainBetweenStationsActivity) this.target).resultsList.setAdapter((StationListAdapter) this.value);
                return;
            // Every kind not matched above starts the Animation in value on the fab.
            default:
                ((TrainStatusActivity) this.target).fab.startAnimation((Animation) this.value);
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom string; every other kind uses Object.toString.
        switch (this.kind) {
            case 0:
                // A new AvailabilityData node is linked after the builder's current tail, the tail
                // moves to it, and the callback in target becomes its content.
                ToStringBuilder toStringBuilder = new ToStringBuilder(ActionRunnable.class.getSimpleName());
                AvailabilityData availabilityData = new AvailabilityData(23, false);
                ((AvailabilityData) toStringBuilder.tail).second = availabilityData;
                toStringBuilder.tail = availabilityData;
                availabilityData.first = (RegistrationCallback) this.target;
                return toStringBuilder.toString();
            default:
                return super.toString();
        }
    }

    private final void updateAvailability() {
        AvailabilityData availabilityData = (AvailabilityData) this.value;
        // The fare is shown with a rupee sign unless it is null or exactly "0".
        if (availabilityData.fare != null) {
            if (!availabilityData.fare.equals("0"))
                ((ClickListener) ((DispatchTask) this.target).payload).resultViews.amountView.setText("\u20B9 " + availabilityData.fare);
        }
        // Five parallel lists are filled with one entry per item, so position i in each list
        // describes the same date; flags are filled with null.
        SeatAvailabilityAdapter availadapter = new SeatAvailabilityAdapter();

        ArrayList<AvailabilityItem> avail = availabilityData.items;
        availadapter.dates = new ArrayList<String>();
        availadapter.types = new ArrayList<String>();
        availadapter.availabilityData = new ArrayList<Integer>();
        availadapter.predictions = new ArrayList<Boolean>();
        availadapter.flags = new ArrayList<String>();

        // Pattern has two spaces between weekday and day and no year; it uses the default locale.
        SimpleDateFormat df = new SimpleDateFormat("EEE  dd MMM");
        for (AvailabilityItem item : avail) {
            availadapter.dates.add(df.format(item.date));
            int type = item.chance;
            TrainUtils.logMessage(type);
            // Chances of 0 and 100 show no label; 75 shows "75 %".
            String chanceLabel = (type == 100 || type == 0 ? "" : type + " %");
            availadapter.types.add(chanceLabel);
            availadapter.availabilityData.add(item.availability);
            availadapter.predictions.add(item.predicted);
            availadapter.flags.add(null);
        }

        // itemCount is set to the list size once filling is finished.
        availadapter.itemCount = availadapter.availabilityData.size();

        // The recycler is found by going up two parents from the result root view.
        RecyclerView availrec = ((LinearLayout) ((ClickListener) ((DispatchTask) this.target).payload).resultViews.rootView.getParent().getParent()).findViewById(R.id.availabilityrec);
        availrec.setAdapter(availadapter);
        Context vcontext = ((SeatClassAdapter) ((ClickListener) ((DispatchTask) this.target).payload).adapter).activity;
        // Divider setup only checks that the theme defines a list divider
        new Rect();
        // A TypedArray must be recycled after it is read, which the lines below do.
        TypedArray attributes = vcontext.obtainStyledAttributes(DividerItemDecoration.ATTRS);
        if (attributes.getDrawable(0) == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        attributes.recycle();

        // Turns on the drawing cache at high quality for the list.
        availrec.setDrawingCacheEnabled(true);
        availrec.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private final void logCoachInfo() {
        Bundle bundle = new Bundle();
        // value holds the Context for analytics; target holds the list of Integer arrays.
        Context c = ((Context) this.value);
        FirebaseAnalytics mFirebaseLogger = FirebaseAnalytics.getInstance(c);

        ArrayList<String> lists = new ArrayList<>();
        ArrayList<Integer[]> vals = new ArrayList<>();

        // Each array is written as "[a,b]" and a null array as "[]"; arrays are then joined by
        // commas, so {1,2} and {3} give "[1,2],[3]".
        vals.addAll((ArrayList<Integer[]>) this.target);
        for (Integer[] values : vals) {
            StringBuilder listTemp = new StringBuilder();
            listTemp.append('[');
            StringBuffer sb = new StringBuffer();
            for (int i = 0; values != null && i < values.length; i++) {
                sb.append(values[i].toString());
                if (i < values.length - 1)
                    sb.append(',');
            }
            listTemp.append(sb.toString());
            listTemp.append("]");

            lists.add(listTemp.toString());
        }

        String joined = TextUtils.join(",", lists);
        TrainUtils.logMessage("cinfo: " + joined);

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, joined);
        // The train number is added only when the context is a TrainStatusActivity.
        if (c instanceof TrainStatusActivity) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ((TrainStatusActivity) c).trainNumber);
        }

        mFirebaseLogger.logEvent("cinfo", bundle);
        TrainUtils.logMessage("log cinfo done");
    }

    /**
     * Argument order here is value, kind, target, the reverse of the first constructor's first
     * two.
     */
    public ActionRunnable(Object value, int kind, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

}

/*
 * Shows a star rating as a DialogFragment and passes the answer on: at or above the config's
 * threshold to a store prompt, below it to a feedback prompt. Agreement, each later press with its
 * time, and the never choice are written to shared preferences, and the count of later presses
 * decides whether the never button appears. The config comes through newInstance, which also keeps
 * it in a static for a fragment the framework rebuilds without it. Static helpers fetch seat
 * availability from two sources through request(), screen replies with checkRefusal() and turn
 * them into AvailabilityData via newItem(); predictions and trends come back as raw JSON text.
 */
package test;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rating dialog. The overview asks for stars; a rating at or above the threshold asks to rate on
 * the store, a lower one offers a feedback mail. "Later" and "never" and the outcome are kept in the
 * "awesome_app_rate" preferences (AlarmScheduler.getPreferences) that decide when it shows again.
 */
public class RatingDialogFactory extends DialogFragment {
    /**
     * Static so that a fragment rebuilt by the framework through the empty constructor, with
     * config null, can still find a config; the last newInstance call wins.
     */
    public static RatingDialogConfig pendingConfig;
    public RatingDialogConfig config;

    public RatingDialogFactory() {
    }

    public static RatingDialogFactory newInstance(RatingDialogConfig config) {
        pendingConfig = config;
        RatingDialogFactory dialog = new RatingDialogFactory();
        dialog.config = config;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the static copy when the instance field was lost on re-creation; if
        // neither was set, the builder calls below throw NullPointerException.
        if (config == null) {
            config = pendingConfig;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // activity also serves as context for the follow-up dialogs.
        final Context context = requireActivity();
        final RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        // Whole stars only, so getRating returns 0 to 5 in steps of 1.
        stars.setStepSize(1);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(config.overviewTitle)
                .setView(stars)
                .setPositiveButton(config.overviewConfirmButton.textId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreement is stored before branching, so both the store and the feedback
                        // path count as agreed.
                        agreed(context);
                        // The float rating is compared with the threshold's stars; if that were 3,
                        // a rating of 3.0 goes to the store step, while 2.0 or an untouched bar
                        // (0) goes to feedback.
                        if (stars.getRating() >= config.ratingThreshold.stars) {
                            showStore(context);
                        } else {
                            showFeedback(context);
                        }
                    }
                })
                .setNegativeButton(config.rateLaterButton.textId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        later(context);
                    }
                });
        SharedPreferences prefs = AlarmScheduler.getPreferences(context);
        // later_clicks counts the later presses; since laterClicksForNeverButton defaults to 0, a
        // config that leaves it unset shows the never button from the first display.
        if (config.rateNeverButton != null && prefs.getInt("later_clicks", 0) >= config.laterClicksForNeverButton) {
            builder.setNeutralButton(config.rateNeverButton.textId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button only records the choice; the AlertDialog closes itself after the
                    // click.
                    AlarmScheduler.getPreferences(context).edit().putBoolean("dialog_do_not_show_again", true).apply();
                }
            });
        }
        return builder.create();
    }

    public final void agreed(Context context) {
        AlarmScheduler.getPreferences(context).edit().putBoolean("dialog_agreed", true).apply();
    }

    public final void later(Context context) {
        SharedPreferences prefs = AlarmScheduler.getPreferences(context);
        // Raises the counter by one and stamps the current time, e.g. later_clicks 2 becomes 3.
        prefs.edit().putBoolean("dialog_show_later", true)
                .putLong("timestamp", System.currentTimeMillis())
                .putInt("later_clicks", prefs.getInt("later_clicks", 0) + 1).apply();
    }

    public final void showStore(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(config.storeTitle)
                .setMessage(config.storeMessage)
                .setPositiveButton(config.rateNowButton.textId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        config.rateNowButton.clickListener.onClick();
                    }
                })
                .setNegativeButton(config.rateLaterButton.textId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        later(context);
                    }
                })
                .show();
    }

    public final void showFeedback(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(config.feedbackTitle)
                .setMessage(config.mailFeedbackMessage)
                .setPositiveButton(config.mailFeedbackButton.textId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        config.mailFeedbackButton.clickListener.onClick();
                    }
                })
                .setNegativeButton(config.feedbackCancelButton.textId, null)
                .show();
    }

    // Seat availability requests. Dates are passed as yyyyMMdd. The railway site's enquiry answers
    // six days from the date with the availability of each ("calendar source"); the app's server
    // answers the fare and the availability per date ("fare source") and the confirmation predictions.

    public static final String AVAILABILITY_URL = "https://www.irctc.co.in/eticketing/protected/mapps1/avlFarenquiry/";
    /**
     * Built when this class initialises, so a later change to ApiConfig.baseUrl is not seen here.
     */
    public static final String FARE_URL = ApiConfig.baseUrl + "/api/seat/availability";
    public static final String PREDICTION_URL = ApiConfig.baseUrl + "/api/seat/prediction";

    /** Calendar source: {"avlDayList": [{"availablityDate": "d-M-yyyy", "availablityStatus": ".."}, ..], "totalFare": ..}. */
    public static String getAvailabilityJson(String trainNumber, String sourceCode, String dateText, String quotaCode, String destCode, String classCode) throws Exception {
        JSONObject body = new JSONObject();
        body.put("trainNumber", trainNumber);
        body.put("fromStnCode", sourceCode);
        body.put("toStnCode", destCode);
        body.put("journeyDate", dateText);
        body.put("classCode", classCode);
        body.put("quotaCode", quotaCode);
        body.put("moreThanOneDay", true);
        body.put("paymentFlag", "N");
        body.put("ticketType", "E");
        // The same parameters also form the URL path, in the order train, date, from, to, class,
        // quota; these path parts are not URL-encoded, unlike the query values of the other two
        // requests.
        String url = AVAILABILITY_URL + trainNumber + "/" + dateText + "/" + sourceCode + "/" + destCode + "/" + classCode + "/" + quotaCode + "/N";
        return request(url, body.toString());
    }

    /**
     * Fare source: {"data": {"availabilityClassList": [{"charges": {"fareInfo": {"totalFare": ..}},
     * "availabilities": [{"date": "yyyy-MM-dd", "status": "..", "confirmationChance": ..}, ..]}]}}.
     */
    public static String getFareJson(String trainNumber, String sourceCode, String classCode, String dateText, String destCode, String quotaCode) throws Exception {
        return request(FARE_URL + "?trno=" + encode(trainNumber) + "&frm=" + encode(sourceCode) + "&to=" + encode(destCode)
                + "&cls=" + encode(classCode) + "&quota=" + encode(quotaCode) + "&jdate=" + encode(dateText), null);
    }

    /** {"dd-MM-yyyy": [{"Prediction": "..", "ConfirmationChance": ..}], ..} */
    public static String getPredictionJson(String trainNumber, String sourceCode, String destCode, String dateText, String classCode, String quotaCode) throws Exception {
        return request(PREDICTION_URL + "?trno=" + encode(trainNumber) + "&frm=" + encode(sourceCode) + "&to=" + encode(destCode)
                + "&cls=" + encode(classCode) + "&quota=" + encode(quotaCode) + "&jdate=" + encode(dateText), null);
    }

    /** The availability of one class from the fare source. */
    public static AvailabilityData queryAvailability(String sourceCode, String destCode, String trainNumber, String dateText, String classCode, String quotaCode) throws Exception {
        // getFareJson takes class before date and destination; the arguments here follow that
        // order, not this method's.
        String response = getFareJson(trainNumber, sourceCode, classCode, dateText, destCode, quotaCode);
        // If the reply lacks "data" and names no known refusal, parsing below fails with a
        // JSONException instead.
        checkRefusal(response, "\"data\"");
        // Only the first class in the list is read; an empty list throws JSONException.
        JSONObject classAvailability = new JSONObject(response).getJSONObject("data").getJSONArray("availabilityClassList").getJSONObject(0);
        // The cast truncates the fare, e.g. 1234.75 becomes "1234".
        String fare = String.valueOf((int) classAvailability.getJSONObject("charges").getJSONObject("fareInfo").getDouble("totalFare"));
        JSONArray availabilities = classAvailability.getJSONArray("availabilities");
        // SimpleDateFormat keeps state and is not thread-safe, so each call builds its own.
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        ArrayList<AvailabilityItem> items = new ArrayList<>();
        for (int i = 0; i < availabilities.length(); i++) {
            JSONObject entry = availabilities.getJSONObject(i);
            items.add(newItem(apiFormat.parse(entry.getString("date")), entry.getString("status"), entry.optInt("confirmationChance", 0)));
        }
        return new AvailabilityData(fare, items);
    }

    /** The availability of one class from the calendar source. */
    public static AvailabilityData queryAvailabilityAlt(String sourceCode, String destCode, String trainNumber, String dateText, String classCode, String quotaCode) throws Exception {
        // Arguments follow getAvailabilityJson's order: date before quota, destination, then
        // class.
        String response = getAvailabilityJson(trainNumber, sourceCode, dateText, quotaCode, destCode, classCode);
        checkRefusal(response, "avlDayList");
        JSONObject parsed = new JSONObject(response);
        // The day list may come as an array or as one object; a lone object is wrapped into a
        // one-element array so the loop handles both.
        JSONArray dayList = parsed.optJSONArray("avlDayList");
        if (dayList == null) {
            dayList = new JSONArray().put(parsed.getJSONObject("avlDayList"));
        }
        // When parsing, the digit count of dd and MM is not enforced between separators, so the
        // d-M-yyyy dates also parse.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        ArrayList<AvailabilityItem> items = new ArrayList<>();
        for (int i = 0; i < dayList.length(); i++) {
            JSONObject day = dayList.getJSONObject(i);
            // This source has no confirmation chance, so 0 is passed.
            items.add(newItem(dayFormat.parse(day.getString("availablityDate")), day.getString("availablityStatus"), 0));
        }
        // Without totalFare the fare is "0"; otherwise it is truncated as in queryAvailability.
        String fare = parsed.has("totalFare") ? String.valueOf((int) parsed.getDouble("totalFare")) : "0";
        return new AvailabilityData(fare, items);
    }

    public static AvailabilityItem newItem(Date date, String status, int chance) {
        AvailabilityItem item = new AvailabilityItem();
        item.date = date;
        item.status = status;
        item.availability = status;
        item.chance = chance;
        return item;
    }

    /** A reply without its data key that says why the railway refused is turned into that error. */
    public static void checkRefusal(String response, String dataKey) throws Exception {
        // The data key is checked first, so a normal reply passes even if it mentions one of the
        // phrases below; e.g. a reply holding avlDayList and "maintenance" returns here.
        if (response.contains(dataKey)) {
            return;
        }
        if (response.contains("maintenance")) {
            throw new Exception("MaintenanceException");
        }
        if (response.contains("Booking Not allowed")) {
            throw new Exception("BookingNotAllowedException");
        }
        if (response.contains("date is outside the Tatkal") || response.contains("Date outside Tatkal")) {
            throw new Exception("TatkalOutOfDateException");
        }
    }

    public static String encode(String value) throws IOException {
        // String.valueOf turns null into the text "null" before encoding; e.g. "A B" becomes
        // "A+B".
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /** GET, or POST of a JSON body when body is not null; the reply's text. */
    public static String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Thirty seconds for connecting and thirty for each read, so one call can take longer
            // than thirty seconds in total.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("accept", "application/json, text/plain, */*");
            connection.setRequestProperty("content-language", "en");
            connection.setRequestProperty("greq", String.valueOf(new Date().getTime()));
            // The User-Agent is overridden only when TrainUtils.pendingValue has been set.
            if (TrainUtils.pendingValue != null) {
                connection.setRequestProperty("User-Agent", TrainUtils.pendingValue);
            }
            if (body != null) {
                // Method and headers are set before getOutputStream, because opening the stream
                // starts the request and later header changes throw IllegalStateException.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("content-type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any 4xx or 5xx status ends in an IOException naming the code and the URL, without
            // reading the error body.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                // Bytes are decoded as UTF-8 whatever charset the reply declares.
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Like Gson's NumberLimits.parseBigDecimal: a number of bounded size. */
    public static java.math.BigDecimal parseBigDecimal(String text) {
        if (text.length() > 10000) {
            // The length check above guarantees more than 30 characters, so substring(0, 30)
            // cannot go out of range.
            throw new NumberFormatException("Number string too large: " + text.substring(0, 30) + "...");
        }
        java.math.BigDecimal decimal = new java.math.BigDecimal(text);
        // The scale is widened to long before abs, so abs of Integer.MIN_VALUE is not left
        // negative; e.g. "1E-20000" has scale 20000 and is rejected.
        if (Math.abs((long) decimal.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: " + text);
        }
        return decimal;
    }

    /** Like kotlinx.coroutines' classSimpleName: the object's simple class name. */
    public static String describeClass(Object value) {
        return value.getClass().getSimpleName();
    }

    /** kotlinx.coroutines' hexAddress: the object's identity hash in hex. */
    public static String identityHash(Object value) {
        // Uses the identity hash, so an overridden hashCode has no effect; e.g. 255 gives "ff".
        return Integer.toHexString(System.identityHashCode(value));
    }

    /**
     * The booking trend of a class on a route: GET baseUrl/api/trends?stations=ORIGIN-DESTINATION
     * &amp;class=&lt;class&gt;&amp;date=&lt;dd-MM-yyyy&gt;, answered with a JSON array of the past runs,
     * each {"DateOfJourney": "yyyy-MM-ddT..", "BookingStatus": .., "ChartingStatus": ..}.
     */
    public static String requestRuns(String stations, String className, String date) throws IOException {
        TrainStatusClient client = new TrainStatusClient(ApiConfig.baseUrl + "/api/trends?stations=" + URLEncoder.encode(stations, "UTF-8")
                + "&class=" + URLEncoder.encode(className, "UTF-8") + "&date=" + URLEncoder.encode(date, "UTF-8"), "GET");
        client.prepareConnection();
        client.readResponse();
        return StreamUtils.readAll(client.binaries);
    }
}

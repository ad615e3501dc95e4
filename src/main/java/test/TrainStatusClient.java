package test;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A small HTTP client, the running-status client for internet mode without the live API, and the
 * duration texts of the status screens.
 *
 * As a running-status client (mode 2) it asks the app's server for the train's position on a
 * journey date: GET baseUrl/api/trainstatus?trno=&lt;trno&gt;&amp;date=&lt;dd-MM-yyyy&gt;, answered with
 * {"position": text, "station": route code, "km": km past that station or "arr", "cancelledFrom":
 * code or null, "cancelledTo": code or null, "minutesAgo": int, "note": text or null, "delays":
 * [{"arr_delay": "&lt;int&gt;|-", "dep_delay": "&lt;int&gt;|-"}, one per main station]}.
 *
 * As an HTTP client it is built with a URL and a method; readResponse() keeps the status code and
 * the body in binaries ("code" and "body").
 */
public final class TrainStatusClient {
    public final int mode;
    public final String url;
    public final String method;
    public HttpURLConnection connection;
    public HashMap<String, Object> binaries;
    public String delayJson;

    /**
     * This client has no URL. prepareConnection and readResponse need one built with the URL
     * constructor.
     */
    public TrainStatusClient(int mode) {
        this.mode = mode;
        this.url = null;
        this.method = null;
    }

    public TrainStatusClient(String url, String method) {
        this.mode = 0;
        this.url = url;
        this.method = method;
    }

    /** "2 hr 5 min", with whole days first as "1 &lt;dayWord&gt;". */
    public static String formatDurationShort(int minutes, String dayWord) {
        return formatDuration(minutes, dayWord, " hr", " min");
    }

    /** "2 hours 5 minutes", with whole days first as "1 &lt;dayWord&gt;". */
    public static String formatDurationLong(long minutes, String dayWord) {
        // Plurals follow the hour and minute parts. For example, 61 gives "1 hour 1 minute".
        return formatDuration(minutes, dayWord, minutes % 1440 / 60 == 1 ? " hour" : " hours",
                minutes % 60 == 1 ? " minute" : " minutes");
    }

    public static String formatDuration(long minutes, String dayWord, String hourWord, String minuteWord) {
        // For example, 1565 minutes give 1 day, 2 hours and 5 minutes, since 1565 = 1440 + 125.
        long days = minutes / 1440;
        long hours = minutes % 1440 / 60;
        long mins = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append(' ').append(dayWord);
        }
        if (hours > 0) {
            text.append(text.length() > 0 ? " " : "").append(hours).append(hourWord);
        }
        // An empty result still prints the minutes, so 0 gives "0 min". A negative total also
        // lands here, as a negative remainder.
        if (mins > 0 || text.length() == 0) {
            text.append(text.length() > 0 ? " " : "").append(mins).append(minuteWord);
        }
        return text.toString();
    }

    public final void prepareConnection() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // Connecting and reading may each take up to 30 seconds.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);
    }

    public final void readResponse() throws IOException {
        try {
            int code = connection.getResponseCode();
            // For 4xx and 5xx the body is on the error stream, which may be null; then the body is
            // empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            // The map is filled before the throw below, so a caller can still read an error's code
            // and body.
            binaries = new HashMap<>();
            binaries.put("code", code);
            binaries.put("body", out.toByteArray());
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
        } finally {
            // The connection is disconnected even on failure, so each client serves one request.
            connection.disconnect();
        }
    }

    /**
     * The train's position on the journey date (dd-MM-yyyy): {status text, route code, km past it
     * or "arr", cancelled-from code or "null", cancelled-to code or "null", minutes since the
     * report, note or "null"}. The delays per main station are kept for buildDelayJson().
     */
    public final String[] fetchMergedStatus(String trainNo, String date, List<String> codes, HashMap<Integer, Integer> dayMap,
                                            List<String> mainStations, ArrayList<Double> latitudes,
                                            ArrayList<Double> longitudes, List<String> names) throws IOException, JSONException {
        TrainStatusClient client = new TrainStatusClient(ApiConfig.baseUrl + "/api/trainstatus?trno="
                + URLEncoder.encode(trainNo, "UTF-8") + "&date=" + URLEncoder.encode(date, "UTF-8"), "GET");
        client.prepareConnection();
        client.readResponse();
        JSONObject reply = new JSONObject(new String((byte[]) client.binaries.get("body"), "UTF-8"));
        String station = reply.getString("station");
        // A station off the route fails the same way as a network error.
        if (!codes.contains(station)) {
            throw new IOException("station " + station + " is not on the route of " + trainNo);
        }
        JSONArray delays = reply.optJSONArray("delays");
        // One entry per main station, as the screen's delay list expects.
        delayJson = delays != null && delays.length() == mainStations.size() ? delays.toString() : null;
        return new String[]{
                reply.getString("position"),
                station,
                reply.getString("km"),
                String.valueOf(reply.opt("cancelledFrom") == JSONObject.NULL ? null : reply.opt("cancelledFrom")),
                String.valueOf(reply.opt("cancelledTo") == JSONObject.NULL ? null : reply.opt("cancelledTo")),
                String.valueOf(reply.getInt("minutesAgo")),
                reply.isNull("note") ? "null" : reply.getString("note"),
        };
    }

    /** The delays of the last fetchMergedStatus as a JSON array, or null when it had none. */
    public final String buildDelayJson() {
        // This returns what the last fetch stored; before any fetch it is null.
        return delayJson;
    }
}

package test;

import android.content.Context;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * The app server's ticket service, and the tickets saved on the phone.
 *
 * GET baseUrl/api/pnr?pnr=&lt;pnr&gt; answers a ticket as JSON (404 for an unknown PNR):
 * pnr, trainNumber, trainName, journeyTime and arrivalTime (epoch ms), ticketCancelled,
 * trainCancelled, fareClass, chartPrepared, quota, fare, depStation, arrStation, cancelCharges,
 * note, depPlatform, arrPlatform, updateTime (epoch ms) and passengers, each with serialNo,
 * bookingStatus, bookingCoach, bookingBerth, currentStatus, currentCoach, currentBerth.
 * GET baseUrl/api/pnr/passengers?pnr=&lt;pnr&gt; answers the passengers' names, ages and genders.
 * Requests carry the session of this run of the app in the "session" header.
 */
public final class TicketApi {
    /** The dialog PnrActivity shows when there is no internet, kept across its instances. */
    public static AlertDialog sharedDialog;
    /** The ticket screen's last fetched ticket; cleared when a running-status screen closes. */
    public static TrainTicket instance;
    public static String session;

    /**
     * Synchronized so that callers racing on the first request still share one session: 32 hex
     * characters with the dashes removed.
     */
    public static synchronized String getSession() {
        if (session == null) {
            session = UUID.randomUUID().toString().replace("-", "");
        }
        return session;
    }

    /** The ticket of pnr from the server, or null when the PNR is not known; network failures throw. */
    public static TrainTicket fetchTicket(Context context, String pnr) throws IOException, JSONException {
        TrainStatusClient client = new TrainStatusClient(ApiConfig.baseUrl + "/api/pnr?pnr=" + URLEncoder.encode(pnr, "UTF-8"), "GET");
        client.prepareConnection();
        client.connection.setRequestProperty("session", getSession());
        try {
            client.readResponse();
        } catch (IOException e) {
            // binaries is null when the request failed before any response arrived. Only a 404
            // means an unknown PNR; every other failure is rethrown.
            if (client.binaries != null && Integer.valueOf(404).equals(client.binaries.get("code"))) {
                return null;
            }
            throw e;
        }
        JSONObject json = new JSONObject(new String((byte[]) client.binaries.get("body"), "UTF-8"));
        ArrayList passengers = new ArrayList();
        JSONArray list = json.getJSONArray("passengers");
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            // A missing name becomes null, while missing berths and coaches become empty strings.
            passengers.add(new Passenger(p.optString("name", null), p.getString("bookingStatus"), p.getString("currentStatus"),
                    p.optString("bookingBerth"), p.optString("currentBerth"), p.optString("bookingCoach"),
                    p.optString("currentCoach"), p.getInt("serialNo")));
        }
        // isNull is also true when arrivalTime is absent, so a missing arrival gives a null Date
        // instead of a getLong failure.
        TrainTicket ticket = new TrainTicket(json.getString("pnr"), json.getString("trainNumber"), json.getString("trainName"),
                new Date(json.getLong("journeyTime")), json.isNull("arrivalTime") ? null : new Date(json.getLong("arrivalTime")),
                passengers, json.getBoolean("ticketCancelled"), json.getBoolean("trainCancelled"), json.getString("fareClass"),
                json.getBoolean("chartPrepared"), json.getString("quota"), json.getInt("fare"), json.getString("depStation"),
                json.getString("arrStation"), json.optString("cancelCharges"), json.optString("note"),
                json.optString("depPlatform"), json.optString("arrPlatform"), new Date(json.getLong("updateTime")));
        // Set only after the whole ticket has parsed, so a 404 or a parse failure leaves the
        // previous ticket in place.
        instance = ticket;
        return ticket;
    }

    /** Names, ages and genders of the passengers of pnr, or null when the server has none. */
    public static JSONArray fetchPassengers(String pnr, String session) throws IOException, JSONException {
        TrainStatusClient client = new TrainStatusClient(ApiConfig.baseUrl + "/api/pnr/passengers?pnr=" + URLEncoder.encode(pnr, "UTF-8"), "GET");
        client.prepareConnection();
        // Uses the session passed in, which may differ from getSession().
        client.connection.setRequestProperty("session", session);
        try {
            client.readResponse();
        } catch (IOException e) {
            if (client.binaries != null && Integer.valueOf(404).equals(client.binaries.get("code"))) {
                return null;
            }
            throw e;
        }
        return new JSONArray(new String((byte[]) client.binaries.get("body"), "UTF-8"));
    }

    /** The ticket saved by the ticket screen (pref "ticket_&lt;pnr&gt;"), or null. */
    public static TrainTicket loadSavedTicket(Context context, String pnr) {
        String saved = TrainUtils.getStringPref(context, "ticket_" + pnr);
        if (saved == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
            TrainTicket ticket = (TrainTicket) in.readObject();
            in.close();
            return ticket;
        } catch (Exception e) {
            TrainUtils.logMessage("saved ticket " + pnr + " unreadable: " + e);
            return null;
        }
    }

    /** OkHttp's charset of a body: the content type's charset parameter, else UTF-8. */
    public static java.nio.charset.Charset charsetFor(ContentType contentType) {
        java.nio.charset.Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
        return contentType == null ? utf8 : contentType.charset(utf8);
    }

    /** OkHttp's TaskLogger.log: one line at FINE about a task of a queue. */
    public static void log(java.util.logging.Logger logger, Task task, TaskInfo queue, String message) {
        // The message is left-aligned to 22 characters so that the task names line up.
        logger.fine(queue + " " + String.format("%-22s", message) + ": " + task);
    }

    /** OkHttp's formatDuration: nanoseconds as a right-aligned count of s, ms or µs. */
    public static String formatDuration(long ns) {
        String s;
        // Each branch rounds half away from zero: negatives subtract the half unit because integer
        // division truncates toward zero. For example, -1_500_000 ns gives -2 ms.
        if (ns <= -999_500_000) {
            s = (ns - 500_000_000) / 1_000_000_000 + " s ";
        } else if (ns <= -999_500) {
            s = (ns - 500_000) / 1_000_000 + " ms";
        } else if (ns <= 0) {
            s = (ns - 500) / 1_000 + " µs";
        } else if (ns < 999_500) {
            s = (ns + 500) / 1_000 + " µs";
        } else if (ns < 999_500_000) {
            s = (ns + 500_000) / 1_000_000 + " ms";
        } else {
            // " s " is padded to three characters like "ms" and "µs", so the numbers line up once
            // padded to six.
            s = (ns + 500_000_000) / 1_000_000_000 + " s ";
        }
        return String.format("%6s", s);
    }
}

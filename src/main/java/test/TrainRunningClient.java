/*
 * Fetches the trains due at a station from a remote enquiry service and turns the JSON reply into
 * rows of display strings. The one static method builds a query string, signs it with a hash and
 * an encrypted payload, and POSTs it as JSON. It then decrypts the reply's jsonIn field and walks
 * the TrainsAtStation array. Each train becomes a fixed-order list of ten strings: its times, a
 * readable delay text, and the expected time shifted into the current half of the day. The shared
 * UTC time format is the only state the class keeps.
 */
package test;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrainRunningClient {
    /**
     * Parses and formats HH:mm in UTC, so times carry no local offset. It is shared by all calls.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    static {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Always asks for the next 8 hours (nHr). A null destination sends an empty jToStation. The
     * result holds one List of ten strings per train, in the order built below.
     */
    public static ArrayList fetchTrainsAtStation(String station, String to) throws IOException, ParseException, JSONException {
        ArrayList allTrains = new ArrayList();
        String hours = "8", toStation = to != null ? to : "";

        URL url = new URL("https://enquiry.indianrail.gov.in/crisns/AppServAnd");
        // Wrapping with FirebasePerfUrlConnection.instrument lets the performance library record
        // this request. The cast relies on the URL being HTTPS.
        HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        connection.setReadTimeout(15000);
        connection.setConnectTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("charset", "utf-8");
        // A new key is made for each request. Its header value goes under a name built from "meta"
        // and the key, and it must be set before connect.
        String key = RequestSigner.generateKey(), keyHeader = RequestSigner.headerValue(key);
        connection.setRequestProperty(TextUtil.buildKey("meta", key), keyHeader);
        connection.connect();

        JSONObject jsonObject = new JSONObject();
        String jsonInput = "", nHours = hours;

        String input = "service=TrainRunningMob&subService=TrainsAtStationJson&jStation=" + station + "&nHr=" + nHours + "&jToStation=" + toStation;
        // If hashing or encrypting throws, the exception is swallowed and jsonIn is sent as an
        // empty string.
        try {
            String inputHash = RequestSigner.hash(input.trim() + "REPLACE_WITH_API_SALT"),
                    encoded = PayloadCodec.encode(PayloadCodec.encrypt(input.trim()).trim());
            // jsonIn is the upper-cased hash of the query plus salt, then '#', then the encoded
            // encrypted query.
            jsonInput = inputHash.toUpperCase() + "#" + encoded;
        } catch (Exception e) {
        }
        jsonObject.put("jsonIn", jsonInput);
        DataOutputStream os = new DataOutputStream(connection.getOutputStream());

        os.writeBytes(jsonObject.toString());

        os.flush();
        os.close();

        int response = connection.getResponseCode();
        String trainList = "";

        if (response == HttpsURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;

            while ((line = reader.readLine()) != null) {
                trainList = TextUtil.concat(trainList, line);
            }
        }

        // An empty body or an empty jsonIn field gives null. Otherwise the reply's jsonIn is
        // decoded, decrypted, parsed and pretty-printed with indent 2. The variable input is
        // reused here to hold the reply field.
        trainList = !trainList.equals("") && !(input = (String) new JSONObject(trainList).get("jsonIn")).equals("") ? new JSONObject(PayloadCodec.decrypt(PayloadCodec.decode(input))).toString(2) : null;
        DebugLog.log("got: " + trainList);

        JSONArray jsonArray = new JSONObject(trainList).getJSONArray("TrainsAtStation");

        int jsonLength = jsonArray.length();

        for (int x = 0; x < jsonLength; x++) {
            JSONObject jsonTrain = jsonArray.getJSONObject(x);
            String trainNo = jsonTrain.getString("TrainNumber");
            String source = jsonTrain.getString("Source");
            String dest = jsonTrain.getString("Destination");
            String platform = jsonTrain.getString("Platform");
            String sTime = jsonTrain.getString("STA");
            String dTime = jsonTrain.getString("STD");
            String alightTime = jsonTrain.getString("ETA");
            String expectedTime = jsonTrain.getString("ETD");
            String runFrom = jsonTrain.getString("StartDate"), scheduledTime;

            // Only the text before the first space of STA and STD is kept.
            sTime = sTime.split(" ")[0];
            dTime = dTime.split(" ")[0];
            // Trains starting here use departure values, all others arrival values
            if (source.equals(station)) {
                scheduledTime = dTime;
                alightTime = jsonTrain.getString("DelayDep");
            } else {
                scheduledTime = sTime;
                // alightTime still holds ETA at this point, so ETA is copied into expectedTime
                // before alightTime is overwritten with the arrival delay.
                expectedTime = alightTime;
                alightTime = jsonTrain.getString("DelayArr");
            }

            if(alightTime.equals("RT")) alightTime = "00:00";
            if(alightTime.startsWith("-")){
                alightTime = TextUtil.build(new StringBuilder("Ahead By "), alightTime, " hr");
            } else{
                if(alightTime.equals("00:00")) alightTime = "On Time";
                else {
                    try{
                        String[] delayTime = alightTime.split(":");
                        int min = Integer.parseInt(delayTime[1]);
                        int hr = Integer.parseInt(delayTime[0]);
                        // Examples: 00:25 gives "25 m late" and 02:15 gives "2 h 15 m late". A
                        // zero value not written as 00:00, such as 0:0, is kept as is with " late"
                        // added. Text without a colon throws on delayTime[1] and falls to "Delayed
                        // By".
                        alightTime = min == 0 || hr == 0 ? min == 0 && hr != 0 ? hr + " h " : hr == 0 && min != 0 ? min + " m" : alightTime : hr + " h " + min + " m";
                        alightTime += " late";
                    } catch (Exception e) {
                        alightTime = TextUtil.build(new StringBuilder("Delayed By "), alightTime, " hr");
                    }
                }
            }

            Date now = new Date();
            int currentHour = now.getHours();
            // Date.getHours uses the device's local zone. Hours 1–11 pick 00:00, while hour 0 and
            // hours 12–23 pick 12:00.
            String halfDayStart = currentHour > 0 && currentHour < 12 ? "00:00" : "12:00";

            // Expected time measured from the start of the current half of the day
            Date expectedAt = timeFormat.parse(expectedTime);
            // Both parses fall on the same epoch day, so the subtraction gives raw millis.
            // timeFormat works in UTC, so formatting them gives 02:20 for 14:20 against 12:00.
            long halfDayStartMs = timeFormat.parse(halfDayStart).getTime();
            // An expected time before the half-day start gives negative millis, which format wraps
            // to the previous day. For example, 09:30 against 12:00 gives -2.5 h and formats as
            // 21:30.
            long shiftedMs = expectedAt.getTime() - halfDayStartMs;
            String shiftedTime = timeFormat.format(new Date(shiftedMs));

            // Row order: number, source, destination, platform, scheduled, expected, delay text,
            // shifted time, the literal "trname", then start date.
            String[] values = new String[]{trainNo, source, dest, platform, scheduledTime, expectedTime, alightTime, shiftedTime, "trname", runFrom};
            allTrains.add(Arrays.asList(values));
        }

        return allTrains;
    }
}

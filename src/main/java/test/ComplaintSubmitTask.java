/*
 * Files one Rail Madad complaint in two steps. The constructor runs on the UI thread and reads the
 * mobile number and the chosen type and sub type ids from the screen's indexes. run then works on
 * its own and posts the JSON body. It reads the reply and accepts it only when both the status
 * code and the status field say so. It then hands the complaint id back to the UI thread, and any
 * failure goes back as an error.
 */
package test;

import androidx.collection.ArrayMap;
import com.google.android.material.textfield.TextInputEditText;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.RailmadadComplaintActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Files the complaint with Rail Madad for the verified mobile number: POST
 * https://railmadad.indianrailways.gov.in/madad/api/complaint with a JSON body (mobile, passenger,
 * description, orderType PNR or UTS, ticketNumber, trainNumber, typeId, subTypeId), answered with
 * {"status": "success", "complaintId": "..."}. The reference is then shown by ActionRunnable 20.
 */
public final class ComplaintSubmitTask implements Runnable {
    public final RailmadadComplaintActivity activity;
    public final String passenger;
    public final String description;
    public final String orderType;
    public final String ticketNumber;
    public final String trainNumber;
    public final String mobile;
    public final int typeId;
    public final int subTypeId;
    public String complaintId;

    public ComplaintSubmitTask(RailmadadComplaintActivity activity, String passenger, String description, String orderType,
                               String ticketNumber, String trainNumber) {
        this.activity = activity;
        this.passenger = passenger;
        this.description = description;
        this.orderType = orderType;
        this.ticketNumber = ticketNumber;
        this.trainNumber = trainNumber;
        // Read here, on the UI thread, as the form shows them now.
        this.mobile = ((TextInputEditText) activity.findViewById(R.id.mobile_num_text)).getText().toString();
        // typeIndex is a position in the key list of complaintTypes. For example, 2 picks the
        // third key, and that key's value is the type id.
        Object type = new ArrayList(RailmadadComplaintActivity.complaintTypes.keySet()).get(activity.typeIndex);
        // The unboxing cast throws NullPointerException if the key has no value.
        this.typeId = (Integer) RailmadadComplaintActivity.complaintTypes.get(type);
        ArrayMap subTypes = (ArrayMap) RailmadadComplaintActivity.complaintSubTypes.get(typeId);
        // subTypeIndex is -1 until a sub type is picked, so ArrayList.get throws here and no
        // request is ever made.
        this.subTypeId = (Integer) subTypes.get(new ArrayList(subTypes.keySet()).get(activity.subTypeIndex));
    }

    @Override
    public final void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("mobile", mobile);
            body.put("passenger", passenger);
            body.put("description", description);
            body.put("orderType", orderType);
            body.put("ticketNumber", ticketNumber);
            body.put("trainNumber", trainNumber);
            body.put("typeId", typeId);
            body.put("subTypeId", subTypeId);
            HttpURLConnection connection = (HttpURLConnection) new URL("https://railmadad.indianrailways.gov.in/madad/api/complaint").openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // Codes 400 and up carry their JSON body on the error stream, since getInputStream
            // would throw instead. getErrorStream can return null, hence the check below.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                in.close();
            }
            connection.disconnect();
            // With no body, the reply is empty and the parse throws JSONException, which takes the
            // error path below.
            JSONObject answer = new JSONObject(new String(reply.toByteArray(), StandardCharsets.UTF_8));
            // A 200 reply whose status is not "success" also fails. The message then quotes its
            // "error" field, or the status if there is no "error" field.
            if (code != 200 || !"success".equals(answer.optString("status"))) {
                throw new IOException("complaint not accepted: " + code + " " + answer.optString("error", answer.optString("status")));
            }
            // getString throws if complaintId is missing, so no reference is shown for an
            // incomplete answer.
            complaintId = answer.getString("complaintId");
            activity.self.runOnUiThread(new ActionRunnable(20, this, complaintId, false));
        } catch (Exception e) {
            e.printStackTrace();
            // Network, JSON and server refusals all end here and reach the screen as error kind 2.
            activity.self.runOnUiThread(new ErrorUiRunnable(activity, e, 2));
        }
    }
}

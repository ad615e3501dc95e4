/*
 * Binds each train's JSON to its card. Every bind builds a new SeatClassAdapter from the train's
 * number, stations and class codes and the activity's date and quota, then fills the header texts.
 * It also wires both buttons through one SearchActivityHost and a TrainResult built from the same
 * values. The activity supplies the search state shared by all cards (selectedDate, quota and the
 * searched station codes).
 */
package test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityResults;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The trains of the seat availability results (layout seatavailability_trainitem): each shows its
 * classes (SeatClassAdapter) above the list a class's availability fills, and opens its
 * availability calendar or a class's booking trend (TrainClickListener 0 and 1).
 */
public final class SeatTrainAdapter extends AdapterBase {
    public final SeatAvailabilityResults activity;
    public final ArrayList<JSONObject> trains;

    public SeatTrainAdapter(SeatAvailabilityResults activity, ArrayList<JSONObject> trains) {
        this.activity = activity;
        this.trains = trains;
    }

    @Override
    public final int getItemCount() {
        return trains.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView reuses a card only for the
        // position it was made for. A train's card is therefore never rebound with another train's
        // class and availability lists.
        return position;
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seatavailability_trainitem, parent, false);
        return new ViewHolderBase(view) {
        };
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        View view = holder.itemView;
        JSONObject train = trains.get(position);
        // A new class adapter per bind, so nothing from an earlier bind of this card carries over.
        SeatClassAdapter classes = new SeatClassAdapter();
        classes.activity = activity;
        classes.journeyDate = activity.selectedDate;
        classes.trainNumber = train.optString("trainNumber");
        // The train's own boarding and leaving codes are used first; the searched stations fill in
        // only when the JSON lacks them.
        classes.sourceCode = train.optString("fromStnCode", activity.sourceStation);
        classes.destinationCode = train.optString("toStnCode", activity.destStation);
        classes.quotaType = activity.quota;
        classes.classCodes = new ArrayList();
        JSONArray classCodes = train.optJSONArray("avlClasses");
        for (int i = 0; classCodes != null && i < classCodes.length(); i++) {
            classes.classCodes.add(classCodes.optString(i));
        }
        // A missing avlClasses array leaves classCodes empty and count at 0.
        classes.count = classes.classCodes.size();
        ((TextView) view.findViewById(R.id.trno)).setText(classes.trainNumber);
        ((TextView) view.findViewById(R.id.trname)).setText(train.optString("trainName"));
        ((TextView) view.findViewById(R.id.timing)).setText(classes.sourceCode + " " + train.optString("departureTime") + "  \u2192  "
                + classes.destinationCode + " " + train.optString("arrivalTime") + "   (" + train.optString("duration") + ")");
        RecyclerView classList = view.findViewById(R.id.classrec);
        classList.setLayoutManager(new LinearLayoutManager(activity));
        classList.setAdapter(classes);
        RecyclerView availabilityList = view.findViewById(R.id.availabilityrec);
        availabilityList.setLayoutManager(new LinearLayoutManager(activity));
        // Clearing the adapter drops any availability an earlier bind left in this card, so the
        // list stays empty until a class fills it.
        availabilityList.setAdapter(null);
        // Both click listeners below share this host, which carries the activity, a time-and-date
        // format and the quota.
        SearchActivityHost host = new SearchActivityHost(activity, new SimpleDateFormat("HH:mm dd MMM yyyy"), activity.quota);
        JSONArray types = train.optJSONArray("trainType");
        // The first entry of trainType gives the train type, or an empty string when the array is
        // absent.
        TrainResult row = new TrainResult(classes.trainNumber, train.optString("trainName"), types == null ? "" : types.optString(0),
                classes.classCodes, classes.sourceCode, classes.destinationCode);
        // selectedDate is read as yyyyMMdd. With a ParsePosition, text that does not parse yields
        // null instead of throwing, and that null date goes to both listeners.
        Date date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(activity.selectedDate, new ParsePosition(0));
        view.findViewById(R.id.calendar).setOnClickListener(new TrainClickListener(host, row, date, 0));
        view.findViewById(R.id.trend).setOnClickListener(new TrainClickListener(host, row, date, 1));
    }
}

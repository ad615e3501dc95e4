/*
 * Shows a train journey's seat classes in a RecyclerView and loads seat availability for the class
 * at a row. Rows take the class code and fare from classCodes and fares by position. One
 * ClickListener, given the adapter, position and holder, serves both the row and its load button.
 * For a quota other than "GN", loadSeatAvailability makes a single fetch through
 * fetchAvailability. For "GN" it runs three AvailabilityFetchTask threads and a MergeTask, then
 * merges the results. The "GN" items get predictions from the JSON left in dateRsJson, the other
 * two quotas' non-red items are appended, and the list is sorted.
 */
package test;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityCalendarActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeatClassAdapter extends AdapterBase {

    public Activity activity;
    public String journeyDate;
    public String trainNumber;
    public String sourceCode;
    public String destinationCode;
    /**
     * Indexed by adapter position, so count must not exceed its size or binding throws.
     */
    public ArrayList classCodes;
    public String quotaType;
    /**
     * Fare strings by position; a null list, a null entry or the text "null" leaves the amount
     * view as it is, and "0" shows a dash.
     */
    public ArrayList fares;
    public int count;
    public int pageIndex;

    @Override
    public final int getItemCount() {
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        ResultViews viewHolder = (ResultViews) holder;

        if (fares != null) {
            if (fares.get(position) != null) {
                if (!((String) fares.get(position)).equals("null")) {
                    if (!((String) fares.get(position)).equals("0")) {
                        // For example, a fare "450" is shown as "₹ 450".
                        viewHolder.amountView.setText("₹ ".concat((String) fares.get(position)));
                    } else {
                        viewHolder.amountView.setText("₹ -");
                    }
                }
            }
        }
        viewHolder.classView.setText((CharSequence) classCodes.get(position));

        // The row and the load button share one listener, so either one starts the same action for
        // this position.
        ClickListener onClickListener = new ClickListener(this, position, viewHolder);
        viewHolder.rootView.setOnClickListener(onClickListener);

        viewHolder.loadButton.setOnClickListener(onClickListener);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.seatavailability_headeritem, parent, false);
        ResultViews viewHolder = new ResultViews(view);
        viewHolder.rootView = view;

        viewHolder.amountView = view.findViewById(R.id.amt);

        viewHolder.classView = view.findViewById(R.id.sclass);

        viewHolder.loadButton = view.findViewById(R.id.load);

        return viewHolder;

    }

    public final AvailabilityData fetchAvailability(int position, String quota) throws Exception {
        AvailabilityData availability;
        // When the "pr_ix" preference is set, queryAvailability is tried first and
        // queryAvailabilityAlt is the fallback; otherwise the order is reversed.
        String preferredSource = TrainUtils.getStringPref(activity, "pr_ix");
        if (preferredSource != null) {
            try {
                availability = RatingDialogFactory.queryAvailability(sourceCode, destinationCode, trainNumber,
                        journeyDate, (String) classCodes.get(position), quota);
            } catch (Exception e) {
                e.printStackTrace();
                // Errors whose text names one of these three exceptions are rethrown without
                // trying the other source; any other error falls back, and a failure of the
                // fallback propagates.
                if (e.toString().contains("MaintenanceException") || e.toString().contains("BookingNotAllowedException") || e.toString().contains("TatkalOutOfDateException")) {
                    throw e;
                } else {
                    availability = RatingDialogFactory.queryAvailabilityAlt(sourceCode, destinationCode, trainNumber, journeyDate, (String) classCodes.get(position), quota);

                }
            }
        } else {
            try {
                availability = RatingDialogFactory.queryAvailabilityAlt(sourceCode, destinationCode, trainNumber,
                        journeyDate, (String) classCodes.get(position), quota);

            } catch (Exception e) {
                e.printStackTrace();
                if (e.toString().contains("MaintenanceException") || e.toString().contains("BookingNotAllowedException") || e.toString().contains("TatkalOutOfDateException")) {
                    throw e;
                } else {
                    availability = RatingDialogFactory.queryAvailability(sourceCode, destinationCode, trainNumber, journeyDate, (String) classCodes.get(position), quota);

                }
            }
        }
        return availability;
    }

    public final AvailabilityData loadSeatAvailability(int position) {
        // One-element arrays let the Runnable tasks hand their results back; they are read only
        // after the threads are joined.
        AvailabilityData[] seatAvl = new AvailabilityData[1], tatkalSA = new AvailabilityData[1], pTatkalSA = new AvailabilityData[1];
        String[] dateRsJson = new String[1];
        AvailabilityData availability = null;
        String quota = quotaType;

        try {
            ArrayList<Exception> errors = new ArrayList<>();
            // quotaType must be non-null here; a non-"GN" quota returns the single fetch result
            // directly.
            if (!quota.equals("GN")) {
                availability = fetchAvailability(position, quota);
            } else {
                Thread mainThread = new Thread(new AvailabilityFetchTask(this, seatAvl, position, errors, 0));
                Thread tatkalThread = new Thread(new AvailabilityFetchTask(this, tatkalSA, position, errors, 1));
                Thread pTatkalThread = new Thread(new AvailabilityFetchTask(this, pTatkalSA, position, errors, 2));

                mainThread.start();
                tatkalThread.start();
                pTatkalThread.start();

                // All three fetches must finish before merging, since the merge reads seatAvl and
                // the code below reads all three arrays.
                mainThread.join();
                tatkalThread.join();
                pTatkalThread.join();

                // The merge runs on its own thread but is joined at once, so dateRsJson[0] is set
                // before it is parsed below.
                Thread mergeThread = new Thread(new MergeTask(this, seatAvl, dateRsJson, position, errors));
                mergeThread.start();
                mergeThread.join();
                // Only these two refusals are tolerated, so other quotas can still be shown; any
                // other collected error aborts the whole load.
                for (Exception ex : errors) {
                    if (!ex.toString().contains("BookingNotAllowedException") && !ex.toString().contains("TatkalOutOfDateException")) {
                        throw ex;
                    }
                }
                // When no quota answered there is nothing to show: the refusal is the answer.
                if (seatAvl[0] == null && tatkalSA[0] == null && pTatkalSA[0] == null && !errors.isEmpty()) throw errors.get(0);
                ArrayList<AvailabilityItem> mergedItems = new ArrayList<>();
                // start with the general quota items
                if (seatAvl[0] != null) {
                    if (seatAvl[0].items != null) {
                        mergedItems.addAll(seatAvl[0].items);
                    }
                }
                DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

                try {
                    if (mergedItems.size() > 0) {
                        // dateRsJson[0] is expected to be a JSON object keyed by "dd-MM-yyyy"
                        // dates, each holding an array of prediction objects.
                        JSONObject jsonObject = new JSONObject(dateRsJson[0]);

                        //Iterate through JSONObject
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            JSONArray jsonArray = jsonObject.getJSONArray(key);

                            //Skip if the date array is empty
                            if (jsonArray.length() == 0) {
                                continue;
                            }

                            int i = 0;
                            //Iterate over a copy while the original list is updated
                            for (AvailabilityItem availabilityItem : new ArrayList<>(mergedItems)) {
                                String date = dateFormatter.format(availabilityItem.date);
                                // An item whose formatted date equals the key gets the first
                                // prediction's values; items on other dates are unchanged.
                                if (date.equals(key)) {
                                    JSONObject prediction = jsonArray.getJSONObject(0);
                                    availabilityItem.predicted = prediction.optString("Prediction", null);
                                    // A missing "Prediction" sets predicted to null, while a
                                    // missing "ConfirmationChance" keeps the item's current
                                    // chance.
                                    availabilityItem.chance = prediction.optInt("ConfirmationChance", availabilityItem.chance);
                                }

                                mergedItems.set(i, availabilityItem);
                                i++; //Increment the counter
                            }
                        }
                    }
                } catch (Exception ex1) {
                    // Any parse failure, including null JSON, is only printed, so the merge goes
                    // on with items that lack predictions.
                    ex1.printStackTrace();
                }
                if (tatkalSA[0] != null) {
                    if (tatkalSA[0].items != null) {
                        ArrayList<AvailabilityItem> tatkalItems = new ArrayList<>();
                        for (AvailabilityItem item : tatkalSA[0].items) {
                            // Element 1 of the parsed status is a color resource; items colored
                            // newred are dropped from this quota.
                            int status = ((Integer) SeatAvailabilityCalendarActivity.parseAvailabilityStatus(item.status)[1]).intValue();
                            if (status != R.color.newred) {
                                if (!tatkalSA[0].fare.equals("0")) {
                                    // For example, a fare "500" gives the label "Tatkal ₹500"; a
                                    // fare of "0" gives just "Tatkal".
                                    item.label = "Tatkal ₹" + tatkalSA[0].fare;
                                } else {
                                    item.label = "Tatkal";
                                }
                                tatkalItems.add(item);
                            }
                        }
                        mergedItems.addAll(tatkalItems);
                    }
                }
                if (pTatkalSA[0] != null) {
                    if (pTatkalSA[0].items != null) {
                        ArrayList<AvailabilityItem> premiumTatkalItems = new ArrayList<>();
                        for (AvailabilityItem item : pTatkalSA[0].items) {
                            int status = ((Integer) SeatAvailabilityCalendarActivity.parseAvailabilityStatus(item.status)[1]).intValue();
                            if (status != R.color.newred) {
                                if (!pTatkalSA[0].fare.equals("0")) {
                                    // Same filtering and labelling as the block above, with the
                                    // "Prem. Tatkal" prefix.
                                    item.label = "Prem. Tatkal ₹" + pTatkalSA[0].fare;
                                } else {
                                    item.label = "Prem. Tatkal";
                                }
                                premiumTatkalItems.add(item);
                            }
                        }
                        mergedItems.addAll(premiumTatkalItems);
                    }
                }

                //sort them
                Collections.sort(mergedItems, new CellComparator(7));
                // The general fare is taken from seatAvl[0]; without it the fare is unknown ("0").
                return new AvailabilityData(29, seatAvl[0] != null ? seatAvl[0].fare : "0", mergedItems, false);
            }
        } catch (Throwable throwable) {
            // Checked exceptions from join and the fetches leave this method without being
            // declared and without being wrapped.
            throw sneakyThrow(throwable);
        }
        return availability;
    }

    /**
     * The unchecked cast is erased, so the original throwable is thrown unchanged; the
     * RuntimeException return type lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        //noinspection unchecked
        throw (T) throwable;
    }
}

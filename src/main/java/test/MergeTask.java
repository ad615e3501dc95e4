package test;

import java.util.ArrayList;

/**
 * Fetches the confirmation predictions for the general quota's dates into dateRsJson[0]: a JSON
 * object keyed by dd-MM-yyyy. Skipped when the general fetch failed; without predictions the
 * results are shown without them.
 */
public final class MergeTask implements Runnable {
    public final SeatClassAdapter adapter;
    public final AvailabilityData[] seatAvl;
    public final String[] dateRsJson;
    public final int position;
    public final ArrayList<Exception> errors;

    public MergeTask(SeatClassAdapter adapter, AvailabilityData[] seatAvl, String[] dateRsJson, int position, ArrayList<Exception> errors) {
        this.adapter = adapter;
        this.seatAvl = seatAvl;
        this.dateRsJson = dateRsJson;
        this.position = position;
        this.errors = errors;
    }

    @Override
    public final void run() {
        // Skips when the general quota result is missing.
        if (seatAvl[0] == null) {
            return;
        }
        try {
            // The class is the one at position; "GN" selects the general quota.
            dateRsJson[0] = RatingDialogFactory.getPredictionJson(adapter.trainNumber, adapter.sourceCode, adapter.destinationCode,
                    adapter.journeyDate, (String) adapter.classCodes.get(position), "GN");
        } catch (Exception e) {
            e.printStackTrace();
            TrainUtils.logMessage("no predictions: " + e);
        }
    }
}

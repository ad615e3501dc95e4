package test;

import java.util.ArrayList;

/**
 * One of the three parallel fetches of the general quota's results: kind 0 general (GN),
 * 1 tatkal (TQ), 2 premium tatkal (PT). The result goes to out[0], an error to errors.
 */
public final class AvailabilityFetchTask implements Runnable {
    /**
     * kind indexes this array, so only 0, 1 and 2 are valid.
     */
    public static final String[] QUOTAS = {"GN", "TQ", "PT"};

    public final SeatClassAdapter adapter;
    public final AvailabilityData[] out;
    public final int position;
    public final ArrayList<Exception> errors;
    public final int kind;

    public AvailabilityFetchTask(SeatClassAdapter adapter, AvailabilityData[] out, int position, ArrayList<Exception> errors, int kind) {
        this.adapter = adapter;
        this.out = out;
        this.position = position;
        this.errors = errors;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // Any exception from the fetch is caught, so the task never throws out of run().
            out[0] = adapter.fetchAvailability(position, QUOTAS[kind]);
        } catch (Exception e) {
            // The three tasks share one error list, so adds lock on the list; readers should lock
            // it too.
            synchronized (errors) {
                errors.add(e);
            }
        }
    }
}

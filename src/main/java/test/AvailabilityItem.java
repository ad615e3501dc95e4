package test;

import java.util.Date;

/** Seat availability of one class on one date. */
public final class AvailabilityItem {
    /**
     * One item per date; kind 29 of AvailabilityData keeps them in its list.
     */
    public Date date;
    // Status as the server sends it, e.g. "GNWL23/WL12".
    public String status;
    // Text shown for the date.
    public String availability;
    // Chance of confirmation in percent; 0 when unknown.
    public int chance;
    // Prediction text, "jugaad" for the split-journey link, or null.
    public String predicted;
    // Quota label of tatkal items in the merged general-quota list.
    public String label;
}

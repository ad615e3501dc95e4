package test;

import java.io.Serializable;
import java.util.Date;

/**
 * One station alarm: the train (with its route), the station, how many kilometres before it the
 * alarm rings, and how the train is followed (online = live running status, otherwise cell towers).
 */
public final class AlarmRecord implements Serializable {
    /**
     * Records are Java-serialized into the alarms file and into intents. A fixed id keeps older
     * saved alarms readable after a compatible field change.
     */
    private static final long serialVersionUID = 1L;

    // Also the request code of the alarm's PendingIntent.
    public int id;
    /**
     * The whole route is stored inside each alarm, so later checks need no reload.
     */
    public TrainRoute train;
    public String trainName;
    public String stationCode;
    public String stationName;
    // 0 means at the station itself.
    public int distanceKm;
    public boolean online;
    // Start date of the train at its origin; set for online alarms only.
    public Date startDate;
    // Online alarms do not need the phone's location.
    public boolean skipLocation;
    // Time in ms of the next check.
    public long triggerTime;

    @Override
    public String toString() {
        return "AlarmRecord{id=" + id + ", train=" + (train == null ? null : train.trainNumber) + ", station=" + stationCode
                + ", distanceKm=" + distanceKm + ", online=" + online + ", startDate=" + startDate + ", triggerTime=" + triggerTime + "}";
    }
}

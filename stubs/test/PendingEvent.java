// Stand-in for Firebase Analytics' raw-event row read back for rewriting (row id, fingerprint, realtime flag, previous timestamp, event).
package test;

public class PendingEvent {

    public final long rowId;
    public final long fingerprint;
    public final boolean realtime;
    public final long previousTimestamp;
    public final EventRecord record;

    public PendingEvent(long rowId, long fingerprint, boolean realtime, long previousTimestamp, EventRecord record) {
        this.rowId = rowId;
        this.fingerprint = fingerprint;
        this.realtime = realtime;
        this.previousTimestamp = previousTimestamp;
        this.record = record;
    }
}

/*
 * Serializable record of one train search result whose public fields carry no validation, so any
 * string may be null; toString is its only method.
 */
package test;

import java.io.Serializable;

/**
 * A train search result.
 */
public final class TrainSearchItem implements Serializable {

    public String trainNo;
    public String from;
    public String to;
    public String trainName;
    public String arrival;
    public String departure;
    public String validity;
    public String runDays;
    public boolean cancelled;
    public String platform;
    public String distance;
    public long timeDiff;

    public String arrAvgDelay;
    public String depAvgDelay;

    /**
     * Labels use short keys instead of field names, for example trainNo appears as trno and from
     * as frm. String values are quoted, so a null field prints as 'null'. The two score entries
     * are always 0 and have no backing field.
     */
    @Override
    public String toString() {
        return "TrainSearchItem{" +
                "trno='" + trainNo + '\'' +
                ", frm='" + from + '\'' +
                ", to='" + to + '\'' +
                ", trname='" + trainName + '\'' +
                ", arr='" + arrival + '\'' +
                ", dep='" + departure + '\'' +
                ", validity='" + validity + '\'' +
                ", runDaysInWeek='" + runDays + '\'' +
                ", isCancelled=" + cancelled +
                ", pf='" + platform + '\'' +
                ", dist='" + distance + '\'' +
                ", timediff=" + timeDiff +
                ", frm_score=" + 0 +
                ", to_score=" + 0 +
                ", arr_avg_delay='" + arrAvgDelay + '\'' +
                ", dep_avg_delay='" + depAvgDelay + '\'' + '}';
    }
}

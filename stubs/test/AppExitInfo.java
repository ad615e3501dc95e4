// Stand-in for Crashlytics' ApplicationExitInfo record (pid, process, reason, importance, timestamp).
package test;

import java.util.Objects;

public class AppExitInfo {

    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;
    public final long timestamp;

    public AppExitInfo(int pid, String processName, int reasonCode, int importance, long timestamp) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.timestamp = timestamp;
    }

    /**
     * Compares only these five fields; Crashlytics' record also holds pss, rss and a trace file.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AppExitInfo)) return false;
        AppExitInfo other = (AppExitInfo) o;
        return pid == other.pid && Objects.equals(processName, other.processName) && reasonCode == other.reasonCode
                && importance == other.importance && timestamp == other.timestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pid, processName, reasonCode, importance, timestamp);
    }
}

/*
 * Immutable record of one execution: it holds its threads, an exception, app exit info, a signal
 * and binaries, all set once in the constructor. Equality, hashing and the text form all read the
 * same five fields, so two instances with equal fields act as one value in hash collections.
 */
package test;

import java.util.List;

public final class Execution extends ExecutionRecord {

    public final List binaries;
    public final Binary exception;
    public final AppExitInfo appExitInfo;
    public final Signal signal;
    public final List threads;

    public Execution(
            List threads,
            Binary exception,
            AppExitInfo appExitInfo,
            Signal signal,
            List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Execution)) {
            return false;
        }
        Execution other = (Execution) o;
        // Threads, exception and appExitInfo may be null, and two nulls count as equal. Signal and
        // binaries are dereferenced directly, so they must be non-null here and in hashCode.
        return (this.threads == null
                        ? other.threads == null
                        : this.threads.equals(other.threads)) &&
                (this.exception == null
                        ? other.exception == null
                        : this.exception.equals(other.exception)) &&
                (this.appExitInfo == null
                        ? other.appExitInfo == null
                        : this.appExitInfo.equals(other.appExitInfo)) &&
                this.signal.equals(other.signal) &&
                this.binaries.equals(other.binaries);
    }

    @Override
    public int hashCode() {
        // Starts at 1000003, XORs in each field's hash, then multiplies by 1000003 before the next
        // field, so field order changes the result. A null field contributes 0; for example, a
        // null threads value leaves h at 1000003 before the first multiply.
        int h = 1000003;
        h ^= (threads == null) ? 0 : threads.hashCode();
        h *= 1000003;
        h ^= (exception == null) ? 0 : exception.hashCode();
        h *= 1000003;
        h ^= (appExitInfo == null) ? 0 : appExitInfo.hashCode();
        h *= 1000003;
        h ^= signal.hashCode();
        return h * 1000003 ^ binaries.hashCode();
    }

    @Override
    public String toString() {
        return "Execution{threads=" + threads +
                ", exception=" + exception +
                ", appExitInfo=" + appExitInfo +
                ", signal=" + signal +
                ", binaries=" + binaries +
                "}";
    }
}

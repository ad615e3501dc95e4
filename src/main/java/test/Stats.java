/*
 * Mutable counters for totals, successes, failures and durations, with no logic of its own.
 */
package test;

public final class Stats {
    public long totalCount;
    public long successCount;
    public long failureCount;
    public long totalDuration;
    public long minDuration;
    public long maxDuration;
}

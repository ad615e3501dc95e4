// Stand-in for Kotlin's Duration (kotlin.time.Duration) as Firebase sessions' settings give it: a length of time
// in nanoseconds.
package test;

public class ValueTag {
    public final long nanos;

    public ValueTag(long nanos) {
        this.nanos = nanos;
    }
}

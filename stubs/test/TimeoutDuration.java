// Stand-in for Kotlin's Duration under the name test.TypedHolder builds its session restart timeout with; see
// ValueTag.
package test;

public class TimeoutDuration extends ValueTag {
    public TimeoutDuration(long nanos) {
        super(nanos);
    }
}

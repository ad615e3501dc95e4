/*
 * Performance trace subclass with one shared static instance, naming its trace by a fixed string.
 */
package test;

public final class TraceEventCounter extends PerfTraceBase {

    public static TraceEventCounter instance;

    public TraceEventCounter() {
        super(0);
    }

    @Override
    public final String getTraceName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

}

// Stand-in for Firebase Performance's ConfigurationFlag as a trace-name holder.
package test;

public abstract class PerfTraceBase {

    public final int kind;

    public PerfTraceBase(int kind) {
        this.kind = kind;
    }

    public abstract String getTraceName();
}

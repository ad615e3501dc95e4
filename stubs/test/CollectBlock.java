// Stand-in for the collector block Firebase sessions wraps around a FlowCollector (a Kotlin lambda class over the
// collector and its captured state).
package test;

public class CollectBlock implements DataCollector {
    public final DataCollector collector;
    public final Object state;

    public CollectBlock(DataCollector collector, Object state) {
        this.collector = collector;
        this.state = state;
    }
}

// Stand-in for kotlinx.coroutines' FlowCollector: receives the values of a flow.
package test;

public interface DataCollector {
}

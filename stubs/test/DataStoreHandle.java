// Stand-in for androidx.datastore's DataStore as Firebase sessions delegates to it: its data flow, collected
// with a continuation.
package test;

public interface DataStoreHandle {
    DataFlow getData();

    Object collect(DataCollector collector, Continuation continuation);
}

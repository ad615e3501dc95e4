// Stand-in for kotlinx.coroutines' Flow as androidx.datastore hands out its data.
package test;

public interface DataFlow {
}

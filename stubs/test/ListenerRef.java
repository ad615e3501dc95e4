// Stand-in for the unknown library's listener that test.ListenerHolder is given later.
package test;

public interface ListenerRef {
}

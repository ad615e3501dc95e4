// Stand-in for kotlinx.coroutines' onUndeliveredElement handler (a Kotlin (E) -> Unit function).
package test;

public interface UndeliveredHandler {

    void invoke(Object element);
}

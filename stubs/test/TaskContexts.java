// Stand-in for kotlinx.coroutines' scheduler task contexts (non-blocking and blocking).
package test;

public final class TaskContexts {

    public static final Object nonBlocking = "NonBlocking";
    public static final Object blocking = "Blocking";

    private TaskContexts() {
    }
}

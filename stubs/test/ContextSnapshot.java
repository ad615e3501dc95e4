// Stand-in for Kotlin's Pair (kotlin.Pair) of two values. test.ThreadLocalCoroutine names the same two values
// context and state (a coroutine context and the thread state saved for it).
package test;

public class ContextSnapshot {
    public final Object first;
    public final Object second;
    public final Object context;
    public final Object state;

    public ContextSnapshot(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.context = first;
        this.state = second;
    }
}

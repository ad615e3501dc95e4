// Stand-in for Kotlin's Continuation (kotlin.coroutines.Continuation), the callback of a suspending call.
package test;

public interface Continuation {

    /** The context the suspended call runs in. */
    CoroutineContext getContext();
}

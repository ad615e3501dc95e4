// Stand-in for the Kotlin suspend function without arguments that test.SuspendContinuation2 resumes (its owner).
package test;

public interface ContinuationRunner {

    /** Runs the suspend function; returns its value, or COROUTINE_SUSPENDED. */
    Object dispatch(Continuation continuation);
}

// Stand-in for the Kotlin suspend function without arguments that test.SuspendResume resumes (its owner).
package test;

public interface SuspendTask {

    /** Runs the suspend function; returns its value, or COROUTINE_SUSPENDED. */
    Object execute(Continuation continuation);
}

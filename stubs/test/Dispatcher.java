// Stand-in for the Kotlin suspend function of one argument that test.RetryOperation resumes (its owner).
package test;

public interface Dispatcher {

    /** Runs the suspend function with argument; returns its value, or COROUTINE_SUSPENDED. */
    Object dispatch(Object argument, Continuation continuation);
}

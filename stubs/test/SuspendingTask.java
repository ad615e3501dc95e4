// Stand-in for the Kotlin class whose open suspend function test.SuspendContinuation resumes; Kotlin compiles the
// function's body as a static method that takes the receiver.
package test;

public abstract class SuspendingTask {

    /** The suspend function: runs with argument; returns its value, or COROUTINE_SUSPENDED. */
    public abstract Object execute(Object argument, Continuation continuation);

    public static Object execute(SuspendingTask task, Object argument, Continuation continuation) {
        return task.execute(argument, continuation);
    }
}

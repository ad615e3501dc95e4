// Stand-in for kotlinx.coroutines' CancellableContinuation as test.ResultObserver resumes it (await): completed with
// the job's result, a Kotlin Result value (the value, or a failure).
package test;

public interface Publisher {

    void complete(Object result);
}

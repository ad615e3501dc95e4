// Stand-in for kotlinx.coroutines' CoroutineDispatcher as test.ThreadLocalCoroutine tests a context's interceptor for
// it (an interceptor that dispatches resumptions to its own threads).
package test;

public interface DispatchedContinuation {
}

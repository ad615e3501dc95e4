// Stand-in for the handler a kotlinx.coroutines job's completion node passes the job's failure cause to
// (test.ResultObserver kind 0, invokeOnCompletion).
package test;

public interface Responder {

    void fail(Throwable cause);
}

// Stand-in for Play services tasks' completion-listener interface (receives a finished task).
package test;

public interface ResultSink {

    void postResult(Result result);

    /** Delivers a plain value as a finished, successful result. */
    default void deliver(Object value) {
        postResult(new Result(value, null, false));
    }
}

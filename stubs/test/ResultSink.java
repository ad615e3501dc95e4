// Stand-in for Play services tasks' completion-listener interface (receives a finished task).
package test;

public interface ResultSink {

    void postResult(Result result);
}

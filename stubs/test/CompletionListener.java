// Stand-in for Play services tasks' OnCanceledListener (called when the task was cancelled).
package test;

public interface CompletionListener {

    void onComplete();
}

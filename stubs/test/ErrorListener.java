// Stand-in for Play services tasks' OnFailureListener.
package test;

public interface ErrorListener {

    void onError(Exception error);
}

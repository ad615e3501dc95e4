// Stand-in for Play services tasks' OnSuccessListener.
package test;

public interface SuccessListener {

    void onSuccess(Object result);
}

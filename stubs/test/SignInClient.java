// Stand-in for Play services' SignInClient as a failed sign-in reports to it (its failure listener).
package test;

public class SignInClient {

    public final FailureListener listener;

    /** Told when sign-in failed. */
    public interface FailureListener {
        void onFailure(ConnectionResult result);
    }

    public SignInClient(FailureListener listener) {
        this.listener = listener;
    }
}

// Stand-in for Play services' GoogleApiClient connecting state during sign-in (the account accessor it got, and its next step).
package test;

public class SignInSession extends ConnectingState {

    public boolean accountResolved;
    public AccountAccessor accountAccessor;
    public boolean allowRemote;
    public boolean forceRefresh;
    public boolean optionalSignIn;
    public boolean signInCancelled;

    public SignInSession(Client client, int remaining) {
        super(client, remaining);
    }

    public final void handleFailure(ConnectionResult result) {
        handleFailure(new ConnectionStatus(result.code), null, false);
    }

    /** Moves on to the next connecting step. */
    public final void proceed() {
        finishStep();
    }

    public final void cancelSignIn() {
        signInCancelled = true;
    }
}

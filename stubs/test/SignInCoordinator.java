// Stand-in for Play services' sign-in coordinator (the connection it signs in for, requested scopes, and what runs when it is done).
package test;

import java.util.Set;

public class SignInCoordinator {

    public final ApiConnection handler;
    public final Set scopes;
    public final Finisher finisher;

    /** Runs once the sign-in attempt is over. */
    public interface Finisher {
        void finish();
    }

    public SignInCoordinator(ApiConnection handler, Set scopes, Finisher finisher) {
        this.handler = handler;
        this.scopes = scopes;
        this.finisher = finisher;
    }
}

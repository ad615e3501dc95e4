// Stand-in holding a coroutine result helper and a session options provider; null checks use the real com.google.android.gms.common.internal.Preconditions.
package test;

public final class Preconditions {

    private Preconditions() {
    }

    // kotlinx.coroutines' recoverResult (used by test.ThreadLocalCoroutine).
    /** A coroutine's final state as a Result: a failure for a state that completed exceptionally, else the state. */
    public static Object unwrap(Object state) {
        return state instanceof ContinuationBase ? kotlin.ResultKt.createFailure(((ContinuationBase) state).cause) : state;
    }

    /** A firebase-sessions Dagger factory: supplies the session options (none here). */
    public static final SharedProvider defaultProvider = new SharedProvider(() -> null);
}

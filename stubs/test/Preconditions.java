// Stand-in for Play services' Preconditions under the obfuscated member name m (checkNotNull) that MeasurementTask calls; other files import the real com.google.android.gms.common.internal.Preconditions.
package test;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T m(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    // kotlinx.coroutines' recoverResult, merged into this name too (test.ThreadLocalCoroutine).
    /** A coroutine's final state as a Result: a failure for a state that completed exceptionally, else the state. */
    public static Object unwrap(Object state) {
        return state instanceof ContinuationBase ? kotlin.ResultKt.createFailure(((ContinuationBase) state).cause) : state;
    }

    /** A firebase-sessions Dagger factory R8 merged into this name: supplies the session options (none here). */
    public static final SharedProvider defaultProvider = new SharedProvider(() -> null);
}

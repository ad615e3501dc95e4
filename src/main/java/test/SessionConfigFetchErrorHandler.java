/*
 * Suspend lambda taking a string key; when run it logs an error that remote configs could not be
 * fetched for that key. create builds a fresh instance holding the key, and invoke runs it
 * straight away with a unit result.
 */
package test;

import android.util.Log;

public final class SessionConfigFetchErrorHandler extends CoroutineBlock implements SuspendBlock {
    public Object fetchKey;

    @Override
    public final LambdaContinuation create(Object value, LambdaContinuation continuation) {
        // Arity 2 matches the lambda's value-plus-continuation signature.
        SessionConfigFetchErrorHandler handler = new SessionConfigFetchErrorHandler(2, continuation);
        handler.fetchKey = value;
        return handler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value must be a String, or the cast throws ClassCastException.
        SessionConfigFetchErrorHandler handler = (SessionConfigFetchErrorHandler) create((String) value, (LambdaContinuation) continuation);
        UnitResult unit = UnitResult.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes to LogWriter.throwIfFailure before logging.
        LogWriter.throwIfFailure(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.fetchKey));
        return UnitResult.INSTANCE;
    }

    public SessionConfigFetchErrorHandler(int arity, LambdaContinuation continuation) {
        super(arity, continuation);
    }
}

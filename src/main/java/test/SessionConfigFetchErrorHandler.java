package test;

import android.util.Log;

/**
 * Coroutine block that logs a failed remote config fetch, including the key it was created with.
 */
public final class SessionConfigFetchErrorHandler extends CoroutineBlock implements SuspendBlock {
    public Object fetchKey;

    @Override
    public final we create(Object value, we continuation) {
        // Every create call returns a fresh instance with arity 2, so a stored key is never shared
        // between calls.
        SessionConfigFetchErrorHandler sessionConfigFetchErrorHandler = new SessionConfigFetchErrorHandler(2, continuation);
        sessionConfigFetchErrorHandler.fetchKey = value;
        return sessionConfigFetchErrorHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SessionConfigFetchErrorHandler sessionConfigFetchErrorHandler = (SessionConfigFetchErrorHandler) create((String) value, (we) continuation);
        UnitResult unit = UnitResult.INSTANCE;
        // invoke runs the body straight away on the new instance and returns the unit result.
        sessionConfigFetchErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LogWriter.throwIfFailure(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.fetchKey));
        return UnitResult.INSTANCE;
    }

    public SessionConfigFetchErrorHandler(int arity, we continuation) {
        super(arity, continuation);
    }
}

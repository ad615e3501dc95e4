/*
 * Continuation that writes one cache entry. invoke calls create to build a fresh copy whose input
 * holds the cache, then runs invokeSuspend on it at once. invokeSuspend stores newValue under key,
 * or removes key when newValue is null, and then hands the changed cache to CacheStore.commit. The
 * captured value, key and store are final; only input differs from copy to copy.
 */
package test;

import kotlin.Unit;

public final class CacheWriteContinuation extends BaseContinuation implements FieldType2 {
    public final CacheStore cache;
    /**
     * Set by create before invokeSuspend runs; invokeSuspend casts it to Cache, so it must hold
     * one by then.
     */
    public Object input;
    public final Object newValue;
    public final ValueWrapper key;

    public CacheWriteContinuation(Object newValue, ValueWrapper key, CacheStore cache, ContinuationHolder cv) {
        super(2, cv);
        this.newValue = newValue;
        this.key = key;
        this.cache = cache;
    }

    @Override
    public final ContinuationHolder create(Object input, ContinuationHolder cv) {
        CacheWriteContinuation cacheWriteContinuation = new CacheWriteContinuation(this.newValue, this.key, this.cache, cv);
        cacheWriteContinuation.input = input;
        return cacheWriteContinuation;
    }

    @Override
    public final Object invoke(Object cache, Object continuation) {
        // A new instance per call gives each run its own input, leaving the captured value, key
        // and store of this one unchanged.
        CacheWriteContinuation cacheWriteContinuation = (CacheWriteContinuation) create((Cache) cache, (ContinuationHolder) continuation);
        Unit unit = Unit.INSTANCE;
        cacheWriteContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PermissionUtils.checkResult(result);
        Cache cache = (Cache) this.input;
        ValueWrapper key = this.key;
        Object value = this.newValue;
        // A null value removes the key, otherwise the value is stored under it
        if (value != null) {
            Checks.checkNotNullParameter("key", key);
            cache.set(key, value);
        } else {
            Checks.checkNotNullParameter("key", key);
            cache.ensureMutable();
            cache.map.remove(key);
        }
        // Commit happens after either branch, so a removal is handed to the store the same way as
        // a write.
        CacheStore.commit(this.cache, cache);
        return Unit.INSTANCE;
    }
}

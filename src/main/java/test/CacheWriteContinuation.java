package test;

import kotlin.Unit;

/**
 * Reusable continuation that writes or removes one cache entry, then commits the changed cache
 * back to the store.
 */
public final class CacheWriteContinuation extends BaseContinuation implements FieldType2 {
    public final CacheStore cache;
    public Object input;
    public final Object newValue;
    public final ValueWrapper key;

    public CacheWriteContinuation(Object obj, ValueWrapper valueWrapper, CacheStore cacheStore, ContinuationHolder cv) {
        super(2, cv);
        this.newValue = obj;
        this.key = valueWrapper;
        this.cache = cacheStore;
    }

    @Override
    public final ContinuationHolder create(Object obj, ContinuationHolder cv) {
        Object obj2 = this.newValue;
        ValueWrapper valueWrapper = this.key;
        CacheStore cacheStore = this.cache;
        CacheWriteContinuation cacheWriteContinuation = new CacheWriteContinuation(obj2, valueWrapper, cacheStore, cv);
        cacheWriteContinuation.input = obj;
        return cacheWriteContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Cache and the second a ContinuationHolder, or the casts
        // throw.
        CacheWriteContinuation cacheWriteContinuation = (CacheWriteContinuation) create((Cache) obj, (ContinuationHolder) obj2);
        Unit unit = Unit.INSTANCE;
        cacheWriteContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resumed result before touching the cache.
        PermissionUtils.checkResult(obj);
        Cache cache = (Cache) this.input;
        ValueWrapper valueWrapper = this.key;
        Object obj2 = this.newValue;
        // A null value removes the key, otherwise the value is stored under it
        if (obj2 != null) {
            Checks.checkNotNullParameter("key", valueWrapper);
            cache.set(valueWrapper, obj2);
        } else {
            Checks.checkNotNullParameter("key", valueWrapper);
            // Makes the cache writable before the underlying map is changed directly.
            cache.ensureMutable();
            cache.map.remove(valueWrapper);
        }
        // Commit runs for both the store and the remove path.
        CacheStore.commit(this.cache, cache);
        return Unit.INSTANCE;
    }
}

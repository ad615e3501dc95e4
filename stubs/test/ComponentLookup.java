// Stand-in for firebase-components' ComponentContainer (looks up instances, providers, deferreds and sets by type).
package test;

import java.util.Set;

public interface ComponentLookup {

    Object getInstance(Class type);

    LazyProvider getProvider(Class type);

    Object getInstance(TypeKey key);

    LazyProvider getProvider(TypeKey key);

    DeferredProvider getDeferred(TypeKey key);

    Set getAll(TypeKey key);
}

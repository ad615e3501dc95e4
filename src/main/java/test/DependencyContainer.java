/*
 * Plays one of two roles, picked by the constructor and stored in mode. In mode 3 it is a guarded
 * lookup: four fields hold unmodifiable sets of declared TypeKeys, and each lookup checks its set
 * before delegating to the parent ComponentLookup, throwing MissingDependencyException for
 * undeclared keys. In modes 0, 1 and 2 the same five fields hold providers, and get() reads them
 * to build one component. The lookup methods cast the fields to Set and the parent to
 * ComponentLookup, so they need the values the mode 3 constructor stores.
 */
package test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class DependencyContainer implements ValueProvider, ComponentLookup {
    /**
     * Mode 3: keys getProvider may serve; other modes: the second value source read by get().
     */
    public final Object providerDependencies;
    /**
     * Mode 3: keys getInstance may serve, plus EventPublisher when events are declared; other
     * modes: the first value source for get().
     */
    public final Object directDependencies;
    /**
     * Mode 3: keys getDeferred may serve; other modes: the third value source for get().
     */
    public final Object deferredDependencies;
    /**
     * Mode 3: the ComponentLookup every permitted request is forwarded to; other modes: the fifth
     * source for get().
     */
    public final Object parent;
    /**
     * Mode 3: keys getAll may serve; other modes: the fourth value source for get().
     */
    public final Object setDependencies;
    /**
     * 0 and 1 each pick their own branch in get(), any other value the CompositeService branch; 3
     * is set only by the ComponentDefinition constructor.
     */
    public final int mode;
    // The declared event types; set in mode 3 only.
    public Set publishedEvents;

    public DependencyContainer(ComponentSource callbacksProvider, ValueProvider lazyProvider) {
        // Mode 1 fills the first three slots with fixed default providers and the last two with
        // the caller's values.
        this.mode = 1;
        ConstantProvider constantProvider = Checks.defaultProvider;
        SharedProvider logProvider = LogWriter.defaultProvider;
        SharedProvider optionsProvider = Preconditions.defaultProvider;
        this.directDependencies = constantProvider;
        this.providerDependencies = logProvider;
        this.deferredDependencies = optionsProvider;
        this.setDependencies = callbacksProvider;
        this.parent = lazyProvider;
    }

    @Override
    public Object getInstance(Class cls) {
        // The class is turned into its key and checked against the direct set first, so an
        // undeclared class throws without reaching the parent.
        TypeKey typeKey = TypeKey.of(cls);
        if (!((Set) this.directDependencies).contains(typeKey)) {
            throw new MissingDependencyException("Attempting to request an undeclared dependency " + cls + ".");
        }
        Object instance = ((ComponentLookup) this.parent).getInstance(cls);
        // A requested EventPublisher is not returned directly; a GuardedPublisher that passes on
        // only the declared event types is returned in its place.
        if (!cls.equals(EventPublisher.class)) {
            return instance;
        }
        EventPublisher publisher = (EventPublisher) instance;
        return new GuardedPublisher(this.publishedEvents, publisher);
    }

    @Override
    public LazyProvider getProvider(Class cls) {
        // Routes through TypeKey.of, so the Class and TypeKey forms share one check.
        return getProvider(TypeKey.of(cls));
    }

    @Override
    public Object getInstance(TypeKey typeKey) {
        // Unlike the Class form, this returns the parent's instance as is, with no
        // GuardedPublisher wrapping even for the EventPublisher key.
        boolean contains = ((Set) this.directDependencies).contains(typeKey);
        Object parent = this.parent;
        if (contains) {
            return ((ComponentLookup) parent).getInstance(typeKey);
        }
        throw new MissingDependencyException("Attempting to request an undeclared dependency " + typeKey + ".");
    }

    @Override
    public LazyProvider getProvider(TypeKey typeKey) {
        boolean contains = ((Set) this.providerDependencies).contains(typeKey);
        Object parent = this.parent;
        if (contains) {
            return ((ComponentLookup) parent).getProvider(typeKey);
        }
        throw new MissingDependencyException("Attempting to request an undeclared dependency Provider<" + typeKey + ">.");
    }

    @Override
    public DeferredProvider getDeferred(TypeKey typeKey) {
        boolean contains = ((Set) this.deferredDependencies).contains(typeKey);
        Object parent = this.parent;
        if (contains) {
            return ((ComponentLookup) parent).getDeferred(typeKey);
        }
        throw new MissingDependencyException("Attempting to request an undeclared dependency Deferred<" + typeKey + ">.");
    }

    @Override
    public Set getAll(TypeKey typeKey) {
        // setDependencies holds only direct multi-valued keys (injectionType 0, cardinality 2), so
        // other multi-valued keys are refused here.
        boolean contains = ((Set) this.setDependencies).contains(typeKey);
        Object parent = this.parent;
        if (contains) {
            return ((ComponentLookup) parent).getAll(typeKey);
        }
        throw new MissingDependencyException("Attempting to request an undeclared dependency Set<" + typeKey + ">.");
    }

    public DeferredProvider getDeferred(Class cls) {
        return getDeferred(TypeKey.of(cls));
    }

    @Override
    public Object get() {
        int mode = this.mode;
        Object deferred = this.deferredDependencies;
        Object provider = this.providerDependencies;
        Object setDeps = this.setDependencies;
        // Mode 0 resolves all five providers into an ExecutorComponent, mode 1 builds a
        // PairedComponent, and any other mode builds a CompositeService.
        switch (mode) {
            case 0:
                return new ExecutorComponent((Executor) ((ValueProvider) this.directDependencies).get(), (ComponentConfig) ((ValueProvider) provider).get(), (ComponentStore) ((ValueProvider) deferred).get(), (ComponentRegistry) ((ValueProvider) setDeps).get(), (ComponentScheduler) ((ValueProvider) this.parent).get());
            case 1:
                // The fifth argument is the parent provider itself, not the result of its get().
                return new PairedComponent((ServiceHandle) ((ValueProvider) this.directDependencies).get(), (ServiceHandle) ((ValueProvider) provider).get(), (ServiceOptions) ((ValueProvider) deferred).get(), (ServiceCallbacks) ((ValueProvider) setDeps).get(), (ValueProvider) this.parent);
            default:
                return new CompositeService((ServiceHandle) ((ValueProvider) this.directDependencies).get(), (ServiceHandle) ((ValueProvider) provider).get(), (MarkerInterface) ((ValueProvider) deferred).get(), (ServiceSettings) ((ValueProvider) setDeps).get(), (ServiceClock) ((ValueProvider) this.parent).get());
        }
    }

    public Set getAll(Class cls) {
        return getAll(TypeKey.of(cls));
    }

    public DependencyContainer(ValueProvider executorProvider, ValueProvider configProvider, LazyComponent storeProvider, ValueProvider registryProvider, ValueProvider schedulerProvider) {
        // Mode 0 stores the five caller providers in order: executor, config, store, registry,
        // scheduler.
        mode = 0;
        this.directDependencies = executorProvider;
        this.providerDependencies = configProvider;
        this.deferredDependencies = storeProvider;
        this.setDependencies = registryProvider;
        this.parent = schedulerProvider;
    }

    public DependencyContainer(DependencyContainer markerProvider, ComponentHandler settingsProvider, LazyComponent clockProvider) {
        // Mode 2 shares mode 1's first two defaults, puts the caller's three values in the
        // remaining slots, and is served by the default branch of get().
        this.mode = 2;
        ConstantProvider constantProvider = Checks.defaultProvider;
        SharedProvider logProvider = LogWriter.defaultProvider;
        this.directDependencies = constantProvider;
        this.providerDependencies = logProvider;
        this.deferredDependencies = markerProvider;
        this.setDependencies = settingsProvider;
        this.parent = clockProvider;
    }

    public DependencyContainer(ComponentDefinition definition, ComponentLookup parentLookup) {
        this.mode = 3;
        HashSet directSet = new HashSet();
        HashSet providerSet = new HashSet();
        HashSet deferredSet = new HashSet();
        HashSet directMultiSet = new HashSet();
        HashSet providerMultiSet = new HashSet();
        for (DependencySpec spec : (Set<DependencySpec>) definition.dependencies) {
            // Sorting rule: injectionType 0 goes to the direct sets, 2 to deferredSet whatever the
            // cardinality, any other type to the provider sets; cardinality 2 then picks the multi
            // set. Example: injectionType 1 with cardinality 2 lands in providerMultiSet.
            int injectionType = spec.injectionType;
            boolean direct = injectionType == 0;
            int cardinality = spec.cardinality;
            TypeKey key = spec.key;
            if (!direct) {
                if (injectionType == 2) {
                    deferredSet.add(key);
                } else if (cardinality == 2) {
                    providerMultiSet.add(key);
                } else {
                    providerSet.add(key);
                }
            } else if (cardinality == 2) {
                directMultiSet.add(key);
            } else {
                directSet.add(key);
            }
        }
        // Any declared event type makes EventPublisher requestable, which getInstance(Class) then
        // wraps in a GuardedPublisher limited to these types.
        if (!definition.eventTypes.isEmpty()) {
            directSet.add(TypeKey.of(EventPublisher.class));
        }
        // The sets are exposed only through unmodifiable views of local HashSets, so the declared
        // keys cannot change after construction.
        this.directDependencies = Collections.unmodifiableSet(directSet);
        this.providerDependencies = Collections.unmodifiableSet(providerSet);
        this.deferredDependencies = Collections.unmodifiableSet(deferredSet);
        this.setDependencies = Collections.unmodifiableSet(directMultiSet);
        Collections.unmodifiableSet(providerMultiSet);
        this.publishedEvents = definition.eventTypes;
        this.parent = parentLookup;
    }
}

// Stand-in for firebase-components' Dependency (the type, its cardinality 0 optional / 1 required / 2 set, injection 0 direct / 1 provider / 2 deferred).
package test;

public class DependencySpec {

    public final TypeKey key;
    public final int cardinality;
    public final int injectionType;

    public DependencySpec(TypeKey key, int cardinality, int injectionType) {
        this.key = key;
        this.cardinality = cardinality;
        this.injectionType = injectionType;
    }
}

// Stand-in for Kotlin's Lambda base class of a two-argument function ((A, B) -> R).
package test;

public abstract class CollectorBase extends BaseLambda {

    public CollectorBase(int arity) {
        super(arity);
    }

    public abstract Object apply(Object first, Object second);
}

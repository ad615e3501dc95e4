// Stand-in for Kotlin's Lambda base class (records the function's arity).
package test;

public abstract class BaseLambda {

    public final int arity;

    public BaseLambda(int arity) {
        this.arity = arity;
    }
}

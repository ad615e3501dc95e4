// Stand-in for Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal): the base of a compiled suspend lambda
// (test.CacheWriteContinuation) taking arity arguments; create makes a copy bound to its arguments.
package test;

public abstract class BaseContinuation extends ContinuationCore implements ContinuationHolder {
    public final int arity;

    public BaseContinuation(int arity, ContinuationHolder completion) {
        super(completion);
        this.arity = arity;
    }

    public ContinuationHolder create(Object value, ContinuationHolder completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}

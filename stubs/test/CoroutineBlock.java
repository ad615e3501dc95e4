// Stand-in for Kotlin's SuspendLambda base class (a suspend lambda with its arity and completion continuation).
package test;

public abstract class CoroutineBlock implements we {

    public final int arity;
    public final we completion;

    public CoroutineBlock(int arity, we completion) {
        this.arity = arity;
        this.completion = completion;
    }

    /** Makes a fresh copy of the lambda bound to value and continuation. */
    public abstract we create(Object value, we continuation);

    /** Runs the lambda's body with the result of the previous step. */
    public abstract Object invokeSuspend(Object result);
}

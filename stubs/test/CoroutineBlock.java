// Stand-in for Kotlin's SuspendLambda base class (a suspend lambda with its arity and completion continuation).
package test;

public abstract class CoroutineBlock implements LambdaContinuation {

    public final int arity;
    public final LambdaContinuation completion;

    public CoroutineBlock(int arity, LambdaContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    /** Makes a fresh copy of the lambda bound to value and continuation. */
    public abstract LambdaContinuation create(Object value, LambdaContinuation continuation);

    /** Runs the lambda's body with the result of the previous step. */
    public abstract Object invokeSuspend(Object result);
}

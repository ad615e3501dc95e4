// Stand-in for Kotlin's createCoroutineUnintercepted as sequence { } uses it (test.SequenceWrapper): the first step of
// a suspend block with a receiver, which runs the block when resumed.
package test;

public final class SequenceBuilder {

    private SequenceBuilder() {
    }

    public static ContinuationCore createContinuation(Object receiver, Continuation completion, SuspendBlock block) {
        return new ContinuationCore(completion) {
            @Override
            public Object invokeSuspend(Object result) {
                kotlin.ResultKt.throwOnFailure(result);
                return block.invoke(receiver, completion);
            }
        };
    }
}

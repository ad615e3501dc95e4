// Stand-in for Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal): the continuation of a compiled suspend
// function, holding the continuation of its caller. The subclasses' invokeSuspend has other names here too (resume,
// resumeWith); each subclass overrides one of the three, and resumeWith reaches whichever it is.
package test;

public abstract class ContinuationCore implements Continuation {
    public final Continuation completion;

    public ContinuationCore(Continuation completion) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    /** Resumes the suspend function with result; returns what it returns (its value, or that it suspended again). */
    public Object resumeWith(Object result) {
        return resume(result);
    }

    /** invokeSuspend under the name some subclasses give it. */
    public Object resume(Object result) {
        return invokeSuspend(result);
    }

    /** Runs the suspend function's body again from where it stopped, with result. */
    public Object invokeSuspend(Object result) {
        throw new UnsupportedOperationException("invokeSuspend is not overridden");
    }
}

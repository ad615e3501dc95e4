// Stand-in for kotlinx.coroutines' JobNode: a completion handler installed on a job (test.ResultObserver), called with
// the job's failure cause, or null, when the job completes. Its two invoke methods are named resume and onError here.
package test;

public abstract class BaseObserver {
    /** The job this handler is installed on. */
    public Job job;

    public abstract Object resume(Object cause);

    public abstract void onError(Throwable cause);

    public Job getJob() {
        return job;
    }

    /** kotlinx.coroutines' JobSupport as a handler reads it: the job's current state. */
    public interface Job {
        Object getState();
    }
}

/*
 * Supplies the thread passed at construction, unchanged, as its ThreadProvider thread.
 */
package test;

/** Holds a given thread. */
public final class ThreadHolder extends ThreadProvider {
    public final Thread thread;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return thread;
    }
}

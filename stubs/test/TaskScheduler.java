// Stand-in for Firebase Analytics' measurement scheduler host (the owner a DelayedTask posts for; runs work on the measurement worker).
package test;

public interface TaskScheduler extends Host {

    void post(Runnable task);
}

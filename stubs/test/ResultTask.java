// Stand-in for Play services' GoogleApiClient connecting-state task (zaav): runs execute() for the state it was made for.
package test;

public abstract class ResultTask implements Runnable {

    public final Object owner;

    public ResultTask(Object owner) {
        this.owner = owner;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}

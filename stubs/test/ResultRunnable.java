// Stand-in for Play services tasks' runnable that hands a finished task to its continuation listener on the listener's executor.
package test;

public final class ResultRunnable implements Runnable {

    public final ResultDispatcher dispatcher;
    public final int kind;
    public final Result result;

    public ResultRunnable(ResultDispatcher dispatcher, int kind, Result result) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void run() {
        ResultDispatcher.dispatch(dispatcher, result);
    }
}

/*
 * Routes a Result to a ResultListener: postResult queues a ResultRunnable on the executor, and
 * dispatch maps cancellation to onComplete, a converted value to onSuccess, and a failure to
 * onError.
 */
package test;

import java.util.concurrent.Executor;

public final class ResultDispatcher implements ResultSink, CompletionListener, ErrorListener, SuccessListener {
    public final int callbackType;
    public final Executor executor;
    public final JsonSourceConverter resultHandler;
    public final ResultListener listener;
    public ResultDispatcher(Executor executor, JsonSourceConverter resultHandler, ResultListener listener, int callbackType) {
        this.callbackType = callbackType;
        this.executor = executor;
        this.resultHandler = resultHandler;
        this.listener = listener;
    }

    @Override
    public final void postResult(Result result) {
        // callbackType 0 queues kind 4 and any other value queues kind 5. Either way the result is
        // handled on the executor's thread.
        switch (this.callbackType) {
            case 0:
                this.executor.execute(new ResultRunnable(this, 4, result));
                return;
            default:
                this.executor.execute(new ResultRunnable(this, 5, result));
                return;
        }
    }

    @Override
    public void onComplete() {
        this.listener.onComplete();
    }

    @Override
    public void onError(Exception exc) {
        this.listener.onError(exc);
    }

    @Override
    public void onSuccess(Object call) {
        this.listener.onSuccess(call);
    }

    /**
     * Runs the continuation on the finished task and hands its value (or its failure) to the
     * listener.
     */
    public static void dispatch(ResultDispatcher dispatcher, Result result) {
        // Cancellation is checked first, so a canceled result never reaches the converter.
        if (result.isCanceled()) {
            dispatcher.onComplete();
            return;
        }
        try {
            // An exception from convert goes to onError, and so does one thrown by the listener's
            // onSuccess.
            dispatcher.onSuccess(dispatcher.resultHandler.convert(result));
        } catch (Exception e) {
            dispatcher.onError(e);
        }
    }
}

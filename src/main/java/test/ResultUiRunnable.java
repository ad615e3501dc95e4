package test;

/**
 * Tells the user why the booking trend of a class could not be shown (ThreeArgumentTask 7): 0 no
 * internet, 1 the server could not be reached, 2 an unreadable answer.
 */
public final class ResultUiRunnable implements Runnable {
    public final ThreeArgumentTask task;
    public final int reason;

    public ResultUiRunnable(ThreeArgumentTask task, int reason) {
        this.task = task;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Requires task.third to be a DialogChoiceListener whose owner is a SearchActivityHost;
        // anything else throws ClassCastException.
        SearchActivityHost host = (SearchActivityHost) ((DialogChoiceListener) task.third).owner;
        // Any reason other than 0 or 1 gives the trend message.
        String text = reason == 0 ? "No Internet !" : reason == 1 ? "Connection Failed!\n Try again..." : "Unable to get the trend! Try again...";
        TrainUtils.showToast(host.activity, text);
    }
}

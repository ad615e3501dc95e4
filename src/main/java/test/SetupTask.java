package test;

import com.norratra.trackmytrain.IntroActivity;

/**
 * First-run setup of the intro screen, off the UI thread: the database ships as the asset app.bin
 * and is put in place as the app's working database, the same steps as an upgrade
 * (BackgroundLoadTask mode 0). Success ends owner.firstRun, which StartupTask 8 waits for; a failure
 * shows the "Unknown Error" dialog (DispatchTask 12).
 */
public final class SetupTask implements Runnable {
    public final IntroActivity owner;

    public SetupTask(IntroActivity owner) {
        this.owner = owner;
    }

    /**
     * Each call starts a new thread.
     */
    public final void execute() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        try {
            long start = Clock.now();
            new DatabaseHelper(owner).copyDatabaseFromAssets();
            new DatabaseFile(owner, "app.bin").write("");
            TrainUtils.logMessage("setup finished in " + (Clock.now() - start) + " ms");
            // Cleared only after both steps succeed, so a failure leaves firstRun true.
            owner.firstRun = false;
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog goes through runOnUiThread because this runs on the setup thread.
            owner.runOnUiThread(new DispatchTask(12, this));
        }
    }
}

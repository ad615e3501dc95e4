// Stand-in for Firebase Remote Config's direct executor (runs each task on the calling thread).
package test;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

// Stand-in for Crashlytics' CrashlyticsController: its background worker (one thread, tasks in order) and the
// log of breadcrumb lines that worker writes.
package test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashController {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final List<String> log = new ArrayList<>();
}

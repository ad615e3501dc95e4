package test;

import android.app.Application;
import android.content.Context;

/**
 * The application: it keeps its own context in a static field when the process starts, before any
 * activity is built, because statics (TrainUtils' initialiser, LocaleHelper, DatabaseHelper) read
 * preferences through it.
 */
public class PrefKeys extends Application {
    /**
     * Null until onCreate has run.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, so holding it in a static keeps no activity alive.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

// Stand-in for Firebase Analytics' measurement SQLite store (raw events and default event parameters).
package test;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

public class EventDatabase {

    public final AppServices owner;
    public final Object host;
    public final Context context;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final EventUploader eventUploader = new EventUploader();
    private SQLiteDatabase database;

    public EventDatabase(AppServices owner, Object host, Context context) {
        this.owner = owner;
        this.host = host;
        this.context = context;
    }

    /**
     * Empty in this stub, so it never checks the calling thread or initialization, which the real
     * measurement store does before touching its data.
     */
    public final void verifyThread() {
    }

    public final void verifyInitialized() {
    }

    public final synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("google_app_measurement.db", Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL, metadata_fingerprint INTEGER NOT NULL, data BLOB NOT NULL, realtime INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB NOT NULL)");
        }
        return database;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }

    public final EventUploader getEventUploader() {
        return eventUploader;
    }

    public final void storeDefaultParameters(String appId, Bundle params) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("parameters", params.toString());
        getDatabase().insertWithOnConflict("default_event_params", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void finishDefaultParameters(String appId) {
        logger.verbose().log("Default event parameters applied. appId", appId);
    }
}

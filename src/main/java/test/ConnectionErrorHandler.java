package test;

import io.requery.android.database.DatabaseErrorHandler;
import io.requery.android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Told by SQLite when a database DatabaseHelper opens is corrupt. The corrupt file is deleted; the
 * working database (unf, not an asset and not a full path) is first written again from the asset
 * app.bin, so the reopen that SQLite then makes with the same flags finds the timetable.
 */
public final class ConnectionErrorHandler implements DatabaseErrorHandler {
    public DatabaseHelper helper;
    public String databaseName;
    public boolean isAsset;
    public boolean isFullPath;

    @Override
    public final void onCorruption(SQLiteDatabase db) {
        TrainUtils.logMessage("database corrupt: " + helper.databasePath);
        // The corrupt file is deleted for every database, but only unf gets a copy written back
        // before the reopen.
        new File(helper.databasePath).delete();
        // Only the working database opened by its bare name is restored; asset and full-path opens
        // skip the copy.
        if (!isAsset && !isFullPath && databaseName.equals("unf")) {
            try {
                // The asset copy must come first, because write reads app.bin from filesdir, turns
                // it into unf.db and then empties it with "".
                helper.copyDatabaseFromAssets();
                new DatabaseFile(helper.context, "app.bin").write("");
            } catch (Exception e) {
                TrainUtils.logMessage("could not restore the working database: " + e);
            }
        }
    }
}

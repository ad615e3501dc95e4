/*
 * SQLite open helper fixed at schema version 1, where an empty name opens an in-memory database.
 */
package test;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context appContext, String dbName) {
        super(appContext, dbName.equals("") ? null : dbName, null, 1);
    }
}

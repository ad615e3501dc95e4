// Stand-in for io.requery.android.database.DatabaseErrorHandler (requery sqlite-android): told when the database is found corrupt.
package io.requery.android.database;

import io.requery.android.database.sqlite.SQLiteDatabase;

public interface DatabaseErrorHandler {

    void onCorruption(SQLiteDatabase db);
}

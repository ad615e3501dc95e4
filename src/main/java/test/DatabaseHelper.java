/*
 * Wraps one SQLite connection that openConnection must set up before any query method runs, since
 * they all use the database field. queryColumn returns one named column as strings, and queryRows
 * returns every column of each row. cachedQuery keeps queryColumn results for the "stname" column
 * in a concurrent map. copyDatabaseFromAssets writes a bundled asset into the app's private
 * "filesdir" directory, the same directory openConnection resolves relative names against.
 * closeConnection closes the handle but leaves the field pointing at it.
 */
package test;

import android.content.Context;
import android.database.Cursor;

import io.requery.android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class DatabaseHelper {

    /**
     * Keys are the query text, "stname" and the fallback key joined together. Values are the same
     * list objects handed to callers, so a caller that changes a returned list also changes every
     * later cache hit.
     */
    public final ConcurrentHashMap<String, Object> queryCache = new ConcurrentHashMap<>();
    public Context context;
    public SQLiteDatabase database;
    public String databasePath;

    public DatabaseHelper(Context appCtx) {
        context = appCtx;
    }

    public final ArrayList<String> cachedQuery(String query, String unknownKey) {
        // Key example: query "SELECT x" with key "NA" becomes "SELECT xstnameNA".
        final ArrayList<String> result = (ArrayList<String>) queryCache.get(query + "stname" + unknownKey);
        if (result != null) return result;
        // The get and the put are separate steps, so two threads that miss together both run the
        // query, and the later put replaces the earlier entry.
        final ArrayList<String> fresh = queryColumn(query, "stname", unknownKey);
        queryCache.put(query + "stname" + unknownKey, fresh);
        return fresh;
    }

    public final void closeConnection() {
        TrainUtils.logMessage("received request to close Connection to " + databasePath);
        try {
            // The null check lets this run before any openConnection; a failure while closing is
            // logged and swallowed, not thrown.
            if (database != null) database.close();
            TrainUtils.logMessage("Connection Closed");
        } catch (Exception e) {
            TrainUtils.logMessage("Connection not Closed :" + e);
            e.printStackTrace();
        }
    }

    public final void copyDatabaseFromAssets() {
        String destinationPath;
        try {
            final long startTime = new Date().getTime();
            final InputStream myInput = context.getAssets().open("app.bin");

            // getDir returns the app-private directory, creating it if needed, and the asset keeps
            // its own file name inside it.
            destinationPath = context.getDir("filesdir", Context.MODE_PRIVATE) + "/app.bin";
            File destination = new File(destinationPath);
            // delete if already existing with same name
            if (destination.exists())
                destination.delete();
            destination.createNewFile();

            final OutputStream myOutput = new FileOutputStream(destination);

            final byte[] buffer = new byte[1024];
            int length;
            try {
                // read returns -1 at end of stream, so the loop stops there; a 0-byte read just
                // writes nothing.
                while ((length = myInput.read(buffer)) >= 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } finally {
                // Both streams are closed even when a read or write throws, and the exception then
                // reaches the outer catch.
                myInput.close();
                myOutput.close();
            }
            TrainUtils.logMessage(destination.length() / 1024L + "Kb finished copying db from assets in : " + (new Date().getTime() - startTime) + " ms");
        } catch (Exception e) {
            // Every I/O failure reaches the caller as an unchecked RuntimeException wrapping the
            // cause.
            throw new RuntimeException(e);
        }
    }

    public final void openConnection(String path, boolean isAsset, boolean isFullPath) {
        // Falls back to the context from PrefKeys when the helper was built with a null context.
        if (context == null) context = PrefKeys.getContext();
        final long startTime = Clock.now();
        // Example: path "trains" becomes "<filesdir>/trains.db"; with isFullPath the path is used
        // as given, with no ".db" added.
        databasePath = context.getDir("filesdir", Context.MODE_PRIVATE) + "/" + path + ".db";
        if (isFullPath) databasePath = path;
        // The handler gets a back-reference to this helper and the same three open arguments, and
        // is passed to openDatabase.
        ConnectionErrorHandler errorHandler = new ConnectionErrorHandler();
        errorHandler.helper = this;
        errorHandler.databaseName = path;
        errorHandler.isAsset = isAsset;
        errorHandler.isFullPath = isFullPath;
        TrainUtils.logMessage("trying to connect to " + databasePath);
        database = SQLiteDatabase.openDatabase(databasePath, null, 6, errorHandler);
        // A query runs on the fresh connection before success is logged; its text depends on
        // isAsset.
        if (isAsset) database.query("key");
        else database.query("open");
        TrainUtils.logMessage("Connection done to " + databasePath + "  in " + (new Date().getTime() - startTime) + " ms");
    }

    /**
     * Returns a one-element list holding unknownKey when no rows match; on any exception it returns
     * whatever was collected, possibly empty.
     */
    public final ArrayList<String> queryColumn(String query, String column, String unknownKey) {

        final long startTime = Clock.now();

        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // execute the given query
            cursor = database.rawQuery(query, null);
            // No rows gives the one-element list [unknownKey], so this path never returns an empty
            // list.
            if (cursor.getCount() == 0) {
                list.add(unknownKey);
                cursor.close();
                return list;
            }
            // getColumnIndex returns -1 for a column the result lacks; getString(-1) then throws,
            // and the catch below leaves the list empty.
            final int currColumn = cursor.getColumnIndex(column);
            // collect the column's value from every row
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(currColumn));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        // Logged on both the normal path and after a caught exception.
        TrainUtils.logMessage(query + " finished in " + (new Date().getTime() - startTime) + " ms " + "get-> " + column + " unknown ->" + unknownKey);
        return list;
    }

    /**
     * Unlike queryColumn, exceptions are not caught here: they propagate after the finally block
     * closes the cursor. No rows gives a list holding one null element, which queryOrEmpty tests
     * for.
     */
    public final ArrayList<String[]> queryRows(String query) {

        final long startTime = Clock.now();

        ArrayList<String[]> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // execute the given query
            cursor = database.rawQuery(query, null);
            if (cursor.getCount() == 0) {
                list.add(null);
                cursor.close();
                TrainUtils.logMessage(query + "returned empty results in " + (new Date().getTime() - startTime) + " ms");
                return list;
            }
            final int columnCount = cursor.getColumnCount();
            // collect every row as an array of its column values
            if (cursor.moveToFirst()) {
                do {
                    // Each row gets its own array of columnCount slots, so the added rows share no
                    // storage.
                    String[] currRow = new String[columnCount];
                    for (int i = 0; i < columnCount; i++) {
                        currRow[i] = cursor.getString(i);
                    }
                    list.add(currRow);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        TrainUtils.logMessage(query + " finished in " + (new Date().getTime() - startTime) + " ms");
        return list;
    }


    public final void execute(String query) {
        final long time = Clock.now();
        // For statements that return no rows; SQL errors propagate to the caller.
        database.execSQL(query);
        TrainUtils.logMessage((new Date().getTime() - time) + " running :" + query);
    }

    public final ArrayList<String[]> queryOrEmpty(String query) {
        ArrayList<String[]> result = queryRows(query);
        // get(0) cannot fail, because a nonzero count makes moveToFirst succeed and add at least
        // one row. The single-null marker becomes an empty list.
        if (result.get(0) == null) return new ArrayList<>();
        return result;
    }

}

// Stand-in for io.requery.android.database.sqlite.SQLiteDatabase (requery sqlite-android): hands every call on to the framework's android.database.sqlite.SQLiteDatabase.
package io.requery.android.database.sqlite;

import android.database.Cursor;

import io.requery.android.database.DatabaseErrorHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class SQLiteDatabase {

    /** requery's open flags (SQLite's own values): 1 read-only, 2 read-write, 4 create. */
    public static final int OPEN_READONLY = 0x00000001;
    public static final int OPEN_READWRITE = 0x00000002;
    public static final int OPEN_CREATE = 0x00000004;
    public static final int CREATE_IF_NECESSARY = OPEN_READWRITE | OPEN_CREATE;

    /** Builds cursors for queries; the framework's default is used when none is given. */
    public interface CursorFactory {
    }

    private android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase() {
    }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags,
                                              DatabaseErrorHandler errorHandler) {
        final SQLiteDatabase database = new SQLiteDatabase();
        int frameworkFlags = (flags & OPEN_READWRITE) != 0
                ? android.database.sqlite.SQLiteDatabase.OPEN_READWRITE
                : android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
        if ((flags & OPEN_CREATE) != 0) frameworkFlags |= android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;
        // The factory argument is ignored, so the framework's default cursors are used even when
        // requery would use a supplied factory.
        database.db = android.database.sqlite.SQLiteDatabase.openDatabase(path, null, frameworkFlags,
                errorHandler == null ? null : corrupt -> errorHandler.onCorruption(database));
        return database;
    }

    /**
     * Returns a cursor over the statement; the statement is compiled and run only when the cursor
     * is first read. Closing a cursor that was never read runs nothing.
     */
    public Cursor query(final String sql, final Object... bindArgs) {
        InvocationHandler handler = new InvocationHandler() {
            private Cursor cursor;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                if (cursor == null) {
                    if (method.getName().equals("close") || method.getName().equals("isClosed")) {
                        return method.getName().equals("isClosed") ? Boolean.FALSE : null;
                    }
                    String[] selectionArgs = null;
                    if (bindArgs != null && bindArgs.length > 0) {
                        selectionArgs = new String[bindArgs.length];
                        for (int i = 0; i < bindArgs.length; i++) {
                            // Each bind value becomes its string form, so numbers bind as text,
                            // whereas requery binds every argument by its type.
                            selectionArgs[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
                        }
                    }
                    cursor = db.rawQuery(sql, selectionArgs);
                }
                try {
                    return method.invoke(cursor, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
        return (Cursor) Proxy.newProxyInstance(Cursor.class.getClassLoader(), new Class<?>[]{Cursor.class}, handler);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public void close() {
        db.close();
    }
}

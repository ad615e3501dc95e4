package test;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file in the app's private files folder (getDir("filesdir")), here the copy of the asset
 * app.bin that holds the timetable database.
 */
public final class DatabaseFile {
    public final Context context;
    public final File file;

    public DatabaseFile(Context context, String name) {
        this.context = context;
        // getDir creates the private folder when it is missing, so the temporary file and unf.db
        // always have a place.
        this.file = new File(context.getDir("filesdir", Context.MODE_PRIVATE), name);
    }

    /**
     * Makes the database held in this file the app's working database filesdir/unf.db (through a
     * temporary file, so a failure leaves no half-written unf.db), then replaces this file's
     * content with content; the setup and upgrade steps pass "", so the copy no longer takes space.
     */
    public final void write(String content) throws IOException {
        File folder = file.getParentFile();
        // The temporary file has a fixed name, so two writes must not run at once or they would
        // share it.
        File temporary = new File(folder, "unf.db.tmp");
        InputStream in = new FileInputStream(file);
        OutputStream out = new FileOutputStream(temporary);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        File working = new File(folder, "unf.db");
        // The old unf.db is deleted first so the rename has nothing in its way. On either failure
        // this file keeps its content and the write can be tried again.
        if ((working.exists() && !working.delete()) || !temporary.renameTo(working)) {
            throw new IOException("could not put " + working + " in place");
        }
        // This file is emptied only once unf.db is in place; "" leaves it at 0 bytes.
        OutputStream own = new FileOutputStream(file);
        try {
            own.write(content.getBytes("UTF-8"));
        } finally {
            own.close();
        }
        // The size is in whole Kb, rounded down: a 1,500,000-byte file logs 1464Kb.
        TrainUtils.logMessage("working database written from " + file.getName() + ": " + working.length() / 1024L + "Kb");
    }
}

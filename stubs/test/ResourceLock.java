// Stand-in for firebase-installations' CrossProcessLock (a file lock in the app's files dir).
package test;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class ResourceLock {

    public final FileChannel channel;
    public final FileLock lock;

    public ResourceLock(FileChannel channel, FileLock lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /** Takes the lock, or returns null when it cannot be taken. */
    public static ResourceLock obtain(Context context) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            return new ResourceLock(channel, channel.lock());
        } catch (java.io.IOException | Error e) {
            android.util.Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            return null;
        }
    }

    public final void release() {
        try {
            lock.release();
            channel.close();
        } catch (java.io.IOException e) {
            android.util.Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }
}

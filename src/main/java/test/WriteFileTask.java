/*
 * Callable that writes the string form of a FileContent, as UTF-8, into the file named by the
 * shared FileSource, then returns null.
 */
package test;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class WriteFileTask implements Callable {
   public final SharedTaskLoader storage;
   public final FileContent content;

   @Override
   public final Object call() throws IOException {
      SharedTaskLoader storage = this.storage;
      FileContent content = this.content;
      FileSource source = storage.source;
      // Locking on the shared FileSource stops two tasks that use it from writing the file at the
      // same time.
      synchronized(source) {
         // Private mode replaces the file rather than appending.
         FileOutputStream fileOutputStream = source.context.openFileOutput(source.fileName, Context.MODE_PRIVATE);

         try {
            fileOutputStream.write(content.data.toString().getBytes("UTF-8"));
         } finally {
            // Closed in finally even when the write throws; the IOException still reaches the
            // caller of call().
            fileOutputStream.close();
         }

         return null;
      }
   }

   public WriteFileTask(SharedTaskLoader storage, FileContent content) {
      this.storage = storage;
      this.content = content;
   }
}

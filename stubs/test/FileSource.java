// Stand-in for Firebase Remote Config's ConfigStorageClient (a file in the app's files dir).
package test;

import android.content.Context;

public class FileSource {

    public final Context context;
    public final String fileName;

    public FileSource(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}

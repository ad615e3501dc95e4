// Stand-in for Crashlytics' FileStore: the directory its files live in.
package test;

import java.io.File;

public class FileStore {
    public final File dir;

    public FileStore(File dir) {
        this.dir = dir;
    }
}

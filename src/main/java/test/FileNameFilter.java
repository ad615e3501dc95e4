/*
 * Accepts file names by prefix, chosen by the type given at construction: 0 matches "aqs.", 1
 * matches ".ae", any other value matches "event"; the directory is ignored.
 */
package test;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public final int type;

    public FileNameFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file, String name) {
        switch (this.type) {
            case 0:
                return name.startsWith("aqs.");
            case 1:
                return name.startsWith(".ae");
            default:
                return name.startsWith("event");
        }
    }
}

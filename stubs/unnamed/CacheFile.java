package unnamed;

import java.io.File;

/** Stand-in for a disk cache's file path (not served under this name). */
public final class CacheFile {
    public final File file;

    public CacheFile(File file) {
        this.file = file;
    }
}

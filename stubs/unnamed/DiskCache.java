package unnamed;

import java.io.IOException;

/** Stand-in for a disk LRU cache's file system (not served under this name). */
public final class DiskCache {
    public boolean exists(CacheFile file) {
        return file.file.exists();
    }

    /** Creates the empty file; false when it could not be made. */
    public boolean createFile(CacheFile file) {
        try {
            file.file.getParentFile().mkdirs();
            return file.file.createNewFile() || file.file.exists();
        } catch (IOException e) {
            return false;
        }
    }
}

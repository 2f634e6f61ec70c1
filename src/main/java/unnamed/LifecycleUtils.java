package unnamed;

import java.io.File;
import java.util.List;

public final class LifecycleUtils {
    /**
     * Deletes file, or a directory with what it holds, except the files in keep (absolute paths),
     * and returns the bytes freed. A directory that still holds a kept file stays.
     */
    public static long computeSize(File file, List keep) {
        if (keep.contains(file)) {
            return 0L;
        }
        if (file.isDirectory()) {
            long freed = 0L;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    freed += computeSize(child.getAbsoluteFile(), keep);
                }
            }
            file.delete();
            return freed;
        }
        long size = file.length();
        return file.delete() ? size : 0L;
    }
}

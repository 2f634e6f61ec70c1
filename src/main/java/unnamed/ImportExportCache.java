/*
 * Prunes files from the app cache that belong to importing and exporting. The import directory
 * loses every entry not registered in inUseFiles. When asked, four fixed output files are also
 * processed, together with audio files in the cache root and everything in the export directory
 * older than 15 minutes. Each of those is passed with the caller's active result files to
 * LifecycleUtils.computeSize, and the returned amounts are summed and logged. inUseFiles is
 * shared, static and guarded by its own monitor.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import timber.log.Timber;

public abstract class ImportExportCache {
    /**
     * Compared case-insensitively against the extension of each file in the cache root, so
     * "clip.M4A" counts as audio.
     */
    public static final Set AUDIO_EXTENSIONS = SetsKt.setOf(new String[]{"mp4", "m4a", "aac", "wav", "mp3", "flac", "ogg"});
    /**
     * Entries here are kept by deleteUnusedFiles, which checks membership while synchronized on
     * this set. File.equals compares paths, so entries must match the dir-plus-name form that
     * listFiles returns.
     */
    public static final LinkedHashSet inUseFiles = new LinkedHashSet();
    public static final CoroutineScope ioScope;

    static {
        // A parentless Job combined with the Default dispatcher; coroutines launched in ioScope
        // run there.
        Job job = JobKt.Job(null);
        MainCoroutineDispatcher main = Dispatchers.getMain();
        ioScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getDefault()));
    }

    public static void cleanStaleFiles(Context context, Collection activeResultFiles, boolean cleanExportDir) {
        // These getClass calls act as early null checks and throw NullPointerException on null
        // arguments.
        context.getClass();
        activeResultFiles.getClass();
        // The import directory is pruned on every call, whatever the value of cleanExportDir.
        deleteUnusedFiles(new File(context.getCacheDir(), "import"));
        if (cleanExportDir) {
            File[] fileArr = new File[4];
            File exportDir = new File(context.getCacheDir(), "export");
            fileArr[0] = new File(context.getCacheDir(), "_result_audio_wave.wav");
            fileArr[1] = new File(context.getCacheDir(), "_result_audio.aac");
            fileArr[2] = new File(exportDir, "video.mp4");
            fileArr[3] = new File(exportDir, "audio_processed.wav");
            // The four fixed outputs are kept out of the age filter below and are then included in
            // the processing set regardless of age.
            List activeFiles = CollectionsKt.listOf(fileArr);
            // files last modified more than 15 minutes ago count as stale
            long maxAge = System.currentTimeMillis() - 900000;
            File cacheDir = context.getCacheDir();
            cacheDir.getClass();
            Set audioExtensions = AUDIO_EXTENSIONS;
            audioExtensions.getClass();
            // listFiles returns null when the cache dir is not a readable directory, and that case
            // becomes an empty array.
            File[] cachedFiles = cacheDir.listFiles();
            if (cachedFiles == null) {
                cachedFiles = new File[0];
            }
            ArrayList<File> audioFiles = new ArrayList<>();
            // Only regular files directly in the cache root are checked, and a file matches when
            // its extension equals any entry of AUDIO_EXTENSIONS.
            for (File cachedFile : cachedFiles) {
                if (cachedFile.isFile()) {
                    Iterable extensions = audioExtensions;
                    boolean matches = false;
                    if (!(extensions instanceof Collection) || !((Collection) extensions).isEmpty()) {
                        Iterator iterator = extensions.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            String extension = (String) iterator.next();
                            if (FilesKt.getExtension(cachedFile).equalsIgnoreCase(extension)) {
                                matches = true;
                                break;
                            }
                        }
                    }
                    if (matches) {
                        audioFiles.add(cachedFile);
                    }
                }
            }
            File[] exportFiles = exportDir.listFiles();
            if (exportFiles == null) {
                exportFiles = new File[0];
            }
            // Every entry of the export dir joins the candidates whatever its extension,
            // subdirectories included.
            ArrayList ioFiles = new ArrayList(audioFiles.size() + exportFiles.length);
            ioFiles.addAll(audioFiles);
            List exportFileList = Arrays.asList(exportFiles);
            exportFileList.getClass();
            ioFiles.addAll(exportFileList);
            ArrayList staleFiles = new ArrayList();
            for (Object element : ioFiles) {
                File candidate = (File) element;
                // Example: with the cutoff 15 minutes back, an export file last touched 20 minutes
                // ago is stale, while one touched 5 minutes ago stays.
                if (!activeFiles.contains(candidate) && candidate.lastModified() < maxAge) {
                    staleFiles.add(element);
                }
            }
            // Fixed outputs come first and stale candidates after; the filter above keeps the two
            // lists disjoint.
            Iterable<File> itemsToDelete = CollectionsKt.plus((Collection) activeFiles, (Iterable) staleFiles);
            Iterable resultFiles = (Iterable) activeResultFiles;
            // The caller's result files are converted to absolute form, matching the absolute
            // candidate that is passed along with them to LifecycleUtils.computeSize.
            ArrayList activeResultFilesAbsolute = new ArrayList(CollectionsKt.collectionSizeOrDefault(resultFiles, 10));
            for (Object resultFile : resultFiles) {
                activeResultFilesAbsolute.add(((File) resultFile).getAbsoluteFile());
            }
            long freedBytes = 0;
            for (File file : itemsToDelete) {
                File fileAbsoluteFile = file.getAbsoluteFile();
                fileAbsoluteFile.getClass();
                // The value returned for each candidate is added to freedBytes, and only a
                // positive total is logged.
                freedBytes += LifecycleUtils.computeSize(fileAbsoluteFile, activeResultFilesAbsolute);
            }
            if (freedBytes > 0) {
                Timber.i("Freed " + freedBytes + " bytes of stale import/export files");
            }
        }
    }

    /**
     * Creates the export dir on demand. The result of mkdirs is not checked, so the returned File
     * may not exist.
     */
    public static File getExportDir(Context context) {
        context.getClass();
        File exportDir = new File(context.getCacheDir(), "export");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        return exportDir;
    }

    public static void deleteUnusedFiles(File dir) {
        boolean unused;
        // An unlistable directory acts as empty, and then nothing is deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        ArrayList<File> unusedFiles = new ArrayList<>();
        for (File file : files) {
            LinkedHashSet linkedHashSet = inUseFiles;
            // The lock is held only for each membership check; deletion runs after the whole scan,
            // without the lock.
            synchronized (linkedHashSet) {
                unused = !linkedHashSet.contains(file);
            }
            if (unused) {
                unusedFiles.add(file);
            }
        }
        for (File f : unusedFiles) {
            f.getClass();
            // Unregistered entries are removed recursively, directories included; the boolean
            // result is ignored.
            FilesKt.deleteRecursively(f);
        }
    }
}

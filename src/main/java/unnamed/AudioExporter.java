/*
 * Turns a string-keyed request map into an audio or video export. It parses a JSON file
 * description from the map and renders the loaded audio through the equalizer into a fixed wave
 * file in the cache directory. It then maps the native status code to a RenderResult, and only on
 * success reads the mode keys to build either an ExportType or an audio or video config for a
 * coroutine run blocking on the IO dispatcher. Missing input and failed renders come back as
 * ExportError values. A separate method estimates the cache space the same request needs.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.synetra.equalizer.EqualizerSettings;
import com.synetra.media.FileInfo;
import com.synetra.media.MediaFileResult;
import com.synetra.media.export.AudioFormat;
import com.synetra.media.export.ExportConfig.AudioExportConfig;
import com.synetra.media.export.ExportConfig.VideoExportConfig;
import com.synetra.media.export.VideoQuality;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

public final class AudioExporter {
    public final AudioRenderer renderer;
    public final Context context;

    public AudioExporter(Context context, AudioRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
    }

    /**
     * Returns null when the "file_info" key is absent, when Gson throws anything while parsing
     * (the Throwable is swallowed), or when parsing yields null.
     */
    public static FileInfo parseFileInfo(Map map) {
        String str = (String) map.get("file_info");
        FileInfo fileInfo = null;
        if (str != null) {
            Object parsed;
            try {
                parsed = (FileInfo) new Gson().fromJson(str, FileInfo.class);
            } catch (Throwable e) {
                parsed = null;
            }
            if (parsed != null) {
                fileInfo = (FileInfo) parsed;
            }
        }
        return fileInfo;
    }

    /**
     * Puts the output file's absolute path under "output_file" and its MIME type under
     * "mime_type".
     */
    public static OutputResult createOutputResult(MediaFileResult outputSpec) {
        Map mapOf = MapsKt.mapOf(new Pair("output_file", outputSpec.getFile().getAbsolutePath()), new Pair("mime_type", outputSpec.getMimeType()));
        return new OutputResult(mapOf);
    }

    /**
     * Renders the equalized wave file, then dispatches on mode. Basic needs an export_type that
     * names an ExportType exactly; advanced needs a config_kind of video or audio. koinLambda is
     * told the progress: 0 at the start, then fractions.
     */
    public final ExportResult export(Map map, Function1 koinLambda) throws InterruptedException {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        FileInfo parseFileInfo = parseFileInfo(map);
        if (parseFileInfo == null) {
            return new ExportError("Missing file info", false);
        }
        // Progress 0 is reported only after the file info is found, so a missing-info request
        // never reports any progress.
        koinLambda.invoke(0);
        File cacheDir = this.context.getCacheDir();
        File file = new File(cacheDir, "_result_audio_wave.wav");
        // Every export renders to the same name, so a file left by an earlier export is removed
        // before rendering.
        file.delete();
        AudioRenderer audioRenderer = this.renderer;
        String path = file.getPath();
        // Only AudioRendererImpl is supported here; any other renderer implementation fails with
        // ClassCastException.
        AudioRendererImpl audioRendererImpl = (AudioRendererImpl) audioRenderer;
        String audioFile = audioRendererImpl.audioFile;
        RenderResult renderResult;
        // An empty audio path means nothing is loaded, so rendering is skipped and NOT_INITIALIZED
        // stands in as the result.
        if (audioFile.length() != 0) {
            EqualizerSettings equalizerSettings = audioRendererImpl.equalizer;
            // Renders the source into the wave path with the gain and, for each of the six bands,
            // its on flag, level, frequency and Q, and returns an integer status.
            int status = audioRendererImpl.engine.saveFinalAudio(audioFile, path, 0, audioRendererImpl.gain,
                    equalizerSettings.getBand1On(), equalizerSettings.getBand2On(), equalizerSettings.getBand3On(),
                    equalizerSettings.getBand4On(), equalizerSettings.getBand5On(), equalizerSettings.getBand6On(),
                    equalizerSettings.getBand1Level(), equalizerSettings.getBand2Level(), equalizerSettings.getBand3Level(),
                    equalizerSettings.getBand4Level(), equalizerSettings.getBand5Level(), equalizerSettings.getBand6Level(),
                    equalizerSettings.getBand1Freq(), equalizerSettings.getBand2Freq(), equalizerSettings.getBand3Freq(),
                    equalizerSettings.getBand4Freq(), equalizerSettings.getBand5Freq(), equalizerSettings.getBand6Freq(),
                    equalizerSettings.getBand1Q(), equalizerSettings.getBand2Q(), equalizerSettings.getBand3Q(),
                    equalizerSettings.getBand4Q(), equalizerSettings.getBand5Q(), equalizerSettings.getBand6Q());
            renderResult = null;
            // Linear search for the RenderResult whose code equals the status; a code that matches
            // none becomes UNKNOWN.
            Iterator it = RenderResult.all.iterator();
            while (it.hasNext()) {
                RenderResult candidate = (RenderResult) it.next();
                if (candidate.code == status) {
                    renderResult = candidate;
                    break;
                }
            }
            if (renderResult == null) {
                renderResult = RenderResult.UNKNOWN;
            }
        } else {
            Timber.w("writeToFile: audio file is not set, cannot render");
            renderResult = RenderResult.NOT_INITIALIZED;
        }
        // Out of storage is the only error this method returns with true as the second argument;
        // every other failure passes false.
        if (renderResult == RenderResult.OUT_OF_STORAGE) {
            return new ExportError(renderResult.message, true);
        }
        // Any status other than SUCCESS or OUT_OF_STORAGE falls through to the generic "not ready"
        // error at the end.
        if (renderResult == RenderResult.SUCCESS) {
            String str = (String) map.get("mode");
            if (Intrinsics.areEqual(str, "basic")) {
                String str2 = (String) map.get("export_type");
                if (str2 != null) {
                    EnumEntries enumEntries = ExportType.getEntries();
                    enumEntries.getClass();
                    Iterator it2 = enumEntries.iterator();
                    ExportType exportType = null;
                    while (it2.hasNext()) {
                        ExportType candidate = (ExportType) it2.next();
                        // The match is exact and case-sensitive against the constant name; an
                        // export_type that matches no constant ends in "Missing export type".
                        if (Intrinsics.areEqual(candidate.name(), str2)) {
                            exportType = candidate;
                            break;
                        }
                    }
                    if (exportType != null) {
                        // Blocks the calling thread until the coroutine on the IO dispatcher
                        // returns its result.
                        return (ExportResult) BuildersKt.runBlocking(dispatcher, new MultiTaskCoroutine(this, parseFileInfo, file, exportType, koinLambda, null, 8));
                    }
                }
                return new ExportError("Missing export type", false);
            }
            if (Intrinsics.areEqual(str, "advanced")) {
                // A fade duration that is absent or not a whole number becomes 0, e.g. "1500"
                // gives 1500 but "1.5" gives 0.
                String str3 = (String) map.get("fade_in_ms");
                long fadeOutMs = 0L;
                Long parsedFadeIn;
                long fadeInMs;
                if (str3 != null && (parsedFadeIn = StringsKt.toLongOrNull(str3)) != null) {
                    fadeInMs = parsedFadeIn;
                } else {
                    fadeInMs = 0L;
                }
                // parseBoolean is true only for "true" in any letter case; an absent key or any
                // other text gives false.
                boolean fadeInAudio = Boolean.parseBoolean((String) map.get("fade_in_audio"));
                String str4 = (String) map.get("fade_out_ms");
                if (str4 != null) {
                    Long parsedFadeOut = StringsKt.toLongOrNull(str4);
                    if (parsedFadeOut != null) {
                        fadeOutMs = parsedFadeOut;
                    }
                }
                boolean fadeOutAudio = Boolean.parseBoolean((String) map.get("fade_out_audio"));
                String str5 = (String) map.get("config_kind");
                // Stays null when config_kind is neither "video" nor "audio", which leads to
                // "Missing export config".
                Object exportConfig = null;
                if (Intrinsics.areEqual(str5, "video")) {
                    // Any value but compress, including an absent one, selects Original.
                    VideoQuality videoQualityOption = Intrinsics.areEqual(map.get("video_quality"), "compress") ? VideoQuality.Compress.INSTANCE : VideoQuality.Original.INSTANCE;
                    boolean fadeInVideo = Boolean.parseBoolean((String) map.get("fade_in_video"));
                    boolean fadeOutVideo = Boolean.parseBoolean((String) map.get("fade_out_video"));
                    exportConfig = new VideoExportConfig(videoQualityOption, fadeInMs, fadeInAudio, fadeInVideo, fadeOutMs, fadeOutAudio, fadeOutVideo);
                } else if (Intrinsics.areEqual(str5, "audio")) {
                    String audioFormatName = (String) map.get("audio_format");
                    AudioFormat audioFormat = AudioFormat.Mp3.INSTANCE;
                    // mp3 and aac map directly; anything else, including absent, becomes Wav.
                    if (!Intrinsics.areEqual(audioFormatName, "mp3")) {
                        audioFormat = AudioFormat.Aac.INSTANCE;
                        if (!Intrinsics.areEqual(audioFormatName, "aac")) {
                            audioFormat = AudioFormat.Wav.INSTANCE;
                        }
                    }
                    exportConfig = new AudioExportConfig(audioFormat, fadeInMs, fadeInAudio, fadeOutMs, fadeOutAudio);
                }
                if (exportConfig == null) {
                    return new ExportError("Missing export config", false);
                }
                // Blocks like the basic path, here with the built config in place of an
                // ExportType.
                return (ExportResult) BuildersKt.runBlocking(dispatcher, new MultiTaskCoroutine(this, exportConfig, parseFileInfo, file, koinLambda, null, 7));
            }
            // Reached when mode is absent or is neither "basic" nor "advanced".
            return new ExportError("Unknown export mode", false);
        }
        Timber.w("Processed audio was not written: " + renderResult);
        return new ExportError("Audio is not ready, please try again", false);
    }

    /**
     * Returns null when the file info is missing or the mode is neither "basic" nor "advanced";
     * otherwise pairs the cache directory with a byte estimate.
     */
    public final SpaceRequirement estimateRequiredSpace(Map map) {
        FileInfo parseFileInfo = parseFileInfo(map);
        if (parseFileInfo != null) {
            long estimateSize = Helpers.estimateSize(parseFileInfo);
            long duration = parseFileInfo.getDuration();
            // Negative durations count as 0, and the wave estimate is duration × 20000 / 1000,
            // e.g. a duration of 60000 gives 1,200,000.
            long waveSize = (duration < 0L ? 0L : duration) * 20000L / 1000L;
            String str = (String) map.get("mode");
            long required;
            if (Intrinsics.areEqual(str, "basic")) {
                // With an estimate of 5,000,000, a wave of 1,200,000 and a source size of
                // 30,000,000, "AudioOnly" needs 6,200,000 and any other type 36,200,000.
                required = Intrinsics.areEqual((String) map.get("export_type"), "AudioOnly") ? estimateSize + waveSize : estimateSize + waveSize + parseFileInfo.getSize();
            } else {
                if (!Intrinsics.areEqual(str, "advanced")) {
                    return null;
                }
                // Advanced mode leaves out the wave estimate; with the same numbers, video needs 2
                // × 5,000,000 + 2 × 30,000,000 = 70,000,000 and any other config kind 10,000,000.
                required = Intrinsics.areEqual((String) map.get("config_kind"), "video") ? estimateSize * 2L + parseFileInfo.getSize() * 2L : estimateSize * 2L;
            }
            return new SpaceRequirement(Objects.requireNonNull(this.context.getCacheDir()), required);
        }
        return null;
    }
}

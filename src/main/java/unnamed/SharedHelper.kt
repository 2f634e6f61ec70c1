/*
 * Implements many unrelated interfaces in one class, and the int variant decides behaviour only in
 * createFactory. The instance methods cover JSON session-config storage (serialize and readFrom),
 * log gating under one tag, reflective worker construction, reading window bounds by reflection
 * with a fallback, and a video export pipeline: optional audio processing, encoding on Main,
 * optional compression and one final status. The companion holds prebuilt variants, a style
 * builder, and protobuf unknown-field merging that recurses through groups. Apart from the
 * companion fields, the only state shared between steps is the Ref holding the current export
 * target inside exportVideo.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PathMeasure
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.work.WorkerParameters
import com.synetra.media.FileInfo
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * variant is read only by createFactory. The companion prebuilds variants 1 to 16, the secondary
 * constructors use 22 and 20, and createStyle uses 26.
 */
class SharedHelper(@JvmField val variant: Int) :
    WindowBoundsSource,
    DependencyFactory,
    ConfigSerializer,
    ScaleCalculator,
    BufferHandler,
    StoreResetter,
    ElementProvider,
    ItemMatcher,
    WorkerCreator {

    constructor() : this(22) {
        GrowableList(16)
        EmptyArrays.longs
        PendingSet()
    }

    constructor(measure: PathMeasure) : this(20)

    override fun onInit(buffer: Buffer) {}

    /**
     * Hands out the same companion emptyConfig object on every call, and all five of its fields
     * are null.
     */
    override fun getEmptyConfig(): Any? = emptyConfig

    override fun reset(store: ResettableStore) {
        store.clear()
    }

    override fun flush(buffer: Buffer) {
        buffer.flush()
    }

    @Throws(IOException::class)
    override fun serialize(value: Any?, output: OutputSink) {
        // Any value that is not a SessionConfigs throws ClassCastException. The output is UTF-8
        // JSON text, the same format readFrom parses back.
        val configs = value as SessionConfigs
        val bytes = Json.encodeToString(SessionConfigs.serializer(), configs).toByteArray(Charsets.UTF_8)
        output.stream.write(bytes)
    }

    override fun matches(first: Any?, second: Any?): Boolean {
        // Returns false every time, so no pair counts as matching, not even the same instance
        // passed twice.
        return false
    }

    fun isLoggable(level: Int): Boolean {
        // Levels 4 and above pass without asking the system, while levels 2 and 3 depend on
        // Log.isLoggable for TAG. So logWarning at 5 always writes, and logDebug at 3 writes only
        // when the tag is enabled.
        return 4 <= level || Log.isLoggable(TAG, level)
    }

    @Throws(CorruptionException::class)
    override fun readFrom(`in`: FileInputStream): Any? {
        try {
            val serializedConfigs = String(`in`.readBytes(), Charsets.UTF_8)
            return Json.decodeFromString(SessionConfigs.serializer(), serializedConfigs)
        } catch (e: Exception) {
            throw CorruptionException("Cannot parse session configs", e)
        }
    }

    // Packs the same scale into both halves of the returned value
    override fun ratioBits(srcSize: Long, dstSize: Long): Long {
        val scale = MediaUtils.scaleFactor(srcSize, dstSize)
        // The mask keeps only the low 32 bits of the second copy so it cannot spill into the upper
        // half. For example, raw bits 0x3F800000 give 0x3F8000003F800000.
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
    }

    fun createWorker(context: Context, className: String, parameters: WorkerParameters): TaskWorker {
        val workerClass: Class<out TaskWorker>
        try {
            // A class that can't be found, or one that is not a TaskWorker subtype (asSubclass
            // throws), is logged and the same throwable is rethrown.
            workerClass = Class.forName(className).asSubclass(TaskWorker::class.java)
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryLog.TAG, "Invalid class: $className", e)
            throw e
        }
        val worker: TaskWorker
        try {
            // The class needs a declared constructor taking exactly (Context, WorkerParameters).
            // If that constructor itself throws, the error arrives wrapped in
            // InvocationTargetException and is logged and rethrown.
            val instance = workerClass
                .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, parameters)
            worker = instance as TaskWorker
        } catch (e: Throwable) {
            WorkLogger.get().error(WorkerFactoryLog.TAG, "Could not instantiate $className", e)
            throw e
        }
        // A worker already marked invoked would mean an instance was reused, so it is rejected and
        // each call must produce a fresh worker.
        if (worker.invoked) {
            val message = "WorkerFactory (" + javaClass.name + ") returned an instance of a ListenableWorker (" +
                className +
                ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            throw IllegalStateException(message)
        }
        return worker
    }

    fun logDebug(message: String) {
        if (isLoggable(3)) {
            Log.d(TAG, message, null)
        }
    }

    override fun getWindowBounds(activity: Activity): Rect {
        val configuration = activity.resources.configuration
        return try {
            // Reads the non-public windowConfiguration field of the activity's Configuration and
            // calls its getBounds by reflection. It returns a copy, so callers can't change the
            // Rect the configuration holds.
            val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
            declaredField.isAccessible = true
            val windowConfiguration = declaredField.get(configuration)
            val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
            Rect(bounds)
        } catch (e: Exception) {
            // Only the four reflection failures fall back to AuxHelper.fallbackBounds after a
            // warning. Any other exception, such as a failed Rect cast, propagates.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException &&
                e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            Log.w(BoundsLog.TAG, e)
            AuxHelper.fallbackBounds.getWindowBounds(activity)
        }
    }

    suspend fun exportVideo(
        context: Context,
        options: AdvancedExportOptions,
        info: FileInfo,
        audioFile: File,
        outputFile: File,
        onStatus: ExportCallback
    ) {
        // target is a Ref so the encode task and the compression step both work on the current
        // output file. It starts as outputFile and may be switched to an intermediate file.
        val target = Ref.ObjectRef<File>()
        target.element = outputFile
        // The aggregator starts with two children, one for encoding and one for compression.
        val progress = ProgressAggregator(ProgressForwarder(onStatus, 0))
        val encodeProgress = progress.createChild(1)
        val compressProgress = progress.createChild(1)
        // Only large, high-bitrate videos are compressed after encoding
        val shouldCompress = if (options.videoMode == ExportPresets.compress) {
            val videoWidth = info.videoWidth
            val videoHeight = info.videoHeight
            val bitRate = info.bitRate
            // All three limits are strict. A 1920x1080 video at 2,000,000 bps is compressed, while
            // 1280x640 is not, because its height is not above 640.
            videoWidth > 640 && videoHeight > 640 && bitRate > 1228800
        } else {
            false
        }
        if (shouldCompress) {
            // When compressing, the encoder writes to an intermediate video.mp4 in the export
            // cache and compression later writes outputFile. Any leftover file from an earlier run
            // is deleted first.
            val encodedFile = File(ExportCache.directory(context), "video.mp4")
            if (encodedFile.exists()) {
                encodedFile.delete()
            }
            target.element = encodedFile
        } else {
            // Without compression, the unused child is removed while holding the lock on the
            // children list, and update() is called after the removal.
            synchronized(progress.children) {
                progress.children.remove(compressProgress)
                progress.update()
            }
        }
        val audioInput: File
        // The original audio is used unless enhancement or denoising is on. If processing fails,
        // ExportFailed is reported and the method returns before encoding.
        if (!options.enhanceAudio && !options.denoiseAudio) {
            audioInput = audioFile
        } else {
            audioInput = File(ExportCache.directory(context), "audio_processed.wav")
            if (audioInput.exists()) {
                audioInput.delete()
            }
            val processed = MediaUtils.processAudio(
                AudioProcessingConfig(AudioPreset.STANDARD, options.audioGain, options.enhanceAudio, options.audioLevel, options.denoiseAudio),
                info.duration,
                audioFile,
                audioInput,
                AudioProgressListener(2)
            )
            if (!processed.success) {
                onStatus.invoke(ExportFailed(processed.error))
                return
            }
        }
        val tracker = ExportTracker()
        // The encode block runs on the Main dispatcher and receives target and encodeProgress, and
        // its success and error decide the final status.
        val result = withContext(
            Dispatchers.Main,
            ExportEncodeTask(tracker, context, options, info, audioInput, target, encodeProgress, 1)
        )
        // Compression runs only after a successful encode, so a failed encode goes straight to
        // ExportFailed.
        if (result.success && shouldCompress) {
            val encodedFile = target.element
            val reporter = ProgressReporter(3, compressProgress)
            // compress is called inside the suspend block and the continuation resumes right after
            // it returns. target becomes outputFile on success and stays the intermediate file on
            // failure.
            target.element = suspendCancellableCoroutine<File> { continuation ->
                val uri = Uri.fromFile(encodedFile)
                val length = encodedFile.length()
                val absolutePath = outputFile.absolutePath
                // Falls back to the uncompressed file when compression fails
                continuation.resume(
                    if (!VideoCompressor.compress(context, uri, length, absolutePath, ProgressAdapter(reporter), null)) encodedFile else outputFile
                )
            }
        }
        // The completed status points at whichever file target ended on. On each path that returns
        // normally, onStatus is called exactly once.
        val status: ExportStatus = if (result.success) {
            ExportCompleted(MediaOutput(target.element, "video/mp4"))
        } else {
            ExportFailed(result.error)
        }
        AppLogger.shared.log("AdvancedExportMediator::exportVideo, status=" + status)
        onStatus.invoke(status)
    }

    // Wraps the factory of every named component
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        // Entries without a name are kept unchanged, and the order of the registrar's list is
        // preserved.
        val list = ArrayList<ComponentSpec>()
        for (component in registrar.components as List<ComponentSpec>) {
            var entry = component
            val name = entry.name
            if (name != null) {
                val factory = NamedFactory(2, name, entry)
                entry = ComponentSpec(name, entry.providedTypes, entry.requirements, entry.scope, entry.kind, factory, entry.eventTypes)
            }
            list.add(entry)
        }
        return list
    }

    override fun provideExecutor(container: DependencyContainer): Any? {
        // Fetches the Executor registered under ExecutorQualifier and passes it to
        // DispatcherUtils.fromExecutor.
        val executor = container.get(QualifiedKey(ExecutorQualifier::class.java, Executor::class.java))
        return DispatcherUtils.fromExecutor(executor as Executor)
    }

    fun logVerbose(message: String) {
        if (isLoggable(2)) {
            Log.v(TAG, message, null)
        }
    }

    fun logWarning(message: String, e: Exception) {
        if (isLoggable(5)) {
            Log.w(TAG, message, e)
        }
    }

    override fun createFactory(owner: ElementOwner): Element {
        // VARIANT_16 yields the shared SimpleElement.DEFAULT, variant 24 yields a wrapper around a
        // new AuxHelper(24), and every other variant yields a new SimpleElement(1).
        return when (variant) {
            16 -> SimpleElement.DEFAULT
            24 -> WrappedElement(0, AuxHelper(24))
            else -> SimpleElement(1)
        }
    }

    companion object {
        /**
         * isLoggable and all three log methods use this tag.
         */
        private const val TAG = "FirebaseCrashlytics"

        @JvmField
        var instance: SharedHelper? = null

        @JvmField
        val VARIANT_1 = SharedHelper(1)

        @JvmField
        val VARIANT_2 = SharedHelper(2)

        @JvmField
        val VARIANT_3 = SharedHelper(3)

        @JvmField
        val VARIANT_4 = SharedHelper(4)

        @JvmField
        val VARIANT_5 = SharedHelper(5)

        @JvmField
        val VARIANT_6 = SharedHelper(6)

        @JvmField
        val VARIANT_7 = SharedHelper(7)

        @JvmField
        val VARIANT_8 = SharedHelper(8)

        @JvmField
        val VARIANT_9 = SharedHelper(9)

        @JvmField
        val VARIANT_10 = SharedHelper(10)

        @JvmField
        val VARIANT_11 = SharedHelper(11)

        @JvmField
        val VARIANT_12 = SharedHelper(12)

        @JvmField
        val VARIANT_13 = SharedHelper(13)

        @JvmField
        val VARIANT_14 = SharedHelper(14)

        @JvmField
        val emptyConfig = SessionConfigs(null, null, null, null, null)

        @JvmField
        val VARIANT_15 = SharedHelper(15)

        @JvmField
        val VARIANT_16 = SharedHelper(16)

        @JvmField
        val protocolErrors = ProtocolErrors()

        @JvmStatic
        fun createStyle(context: Context, styleResId: Int): SharedHelper {
            Checks.require("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val array = context.obtainStyledAttributes(styleResId, StyleableArrays.calendarItem)
            val left = array.getDimensionPixelOffset(0, 0)
            val top = array.getDimensionPixelOffset(2, 0)
            val right = array.getDimensionPixelOffset(1, 0)
            val bottom = array.getDimensionPixelOffset(3, 0)
            val rect = Rect(left, top, right, bottom)
            ResourceUtils.getColorStateList(context, array, 4)
            ResourceUtils.getColorStateList(context, array, 9)
            ResourceUtils.getColorStateList(context, array, 7)
            array.getDimensionPixelSize(8, 0)
            ShapeAppearance.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0)).build()
            // The array can't be read after recycle, so every attribute read has to come before
            // this line.
            array.recycle()
            val style = SharedHelper(26)
            Checks.requireNonNegative(rect.left)
            Checks.requireNonNegative(rect.top)
            Checks.requireNonNegative(rect.right)
            Checks.requireNonNegative(rect.bottom)
            return style
        }

        // Replaces the shared empty field set with a fresh one before it is written to
        @JvmStatic
        fun getMutableUnknownFields(message: Any?): UnknownFields {
            val liteMessage = message as LiteMessage
            var unknownFields = liteMessage.unknownFields
            // The comparison is by identity, so only the shared default instance is replaced, and
            // the message then holds the set that is returned.
            if (unknownFields === UnknownFields.defaultInstance) {
                unknownFields = UnknownFields.newInstance()
                liteMessage.unknownFields = unknownFields
            }
            return unknownFields
        }

        @JvmStatic
        @Throws(IOException::class)
        fun mergeField(depth: Int, reader: FieldReader, target: Any?): Boolean {
            val input = reader.input as CodedInput
            val tag = reader.tag
            // A protobuf tag keeps the wire type in its low 3 bits and the field number above
            // them. For example, tag 26 is field 3 with wire type 2 (length-delimited), and the
            // value is stored under the key rebuilt from the same two parts.
            val fieldNumber = tag ushr 3
            // The wire types are 0 varint, 1 fixed64, 2 length-delimited, 3 start-group, 4
            // end-group and 5 fixed32.
            when (tag and 7) {
                0 -> {
                    reader.requireWireType(0)
                    val value = input.readInt64()
                    (target as UnknownFields).storeField(fieldNumber shl 3, value)
                    return true
                }
                1 -> {
                    reader.requireWireType(1)
                    val value = input.readFixed64()
                    (target as UnknownFields).storeField(fieldNumber shl 3 or 1, value)
                    return true
                }
                2 -> {
                    val bytes = reader.readByteSequence()
                    (target as UnknownFields).storeField(fieldNumber shl 3 or 2, bytes)
                    return true
                }
                3 -> {
                    val group = UnknownFields.newInstance()
                    val groupTag = fieldNumber shl 3
                    val nextDepth = depth + 1
                    // Nesting is capped at 100 levels. The loop reads fields into a fresh set
                    // until the end-of-input marker Int.MAX_VALUE or a nested call returns false,
                    // and that happens at the group's end tag.
                    if (nextDepth < 100) {
                        while (reader.readFieldNumber() != Int.MAX_VALUE && mergeField(nextDepth, reader, group)) {
                        }
                        // The closing tag must be the end-group tag of the same field. For field
                        // 5, the start tag 43 must be matched by 44.
                        if ((groupTag or 4) == reader.tag) {
                            // The finished group is marked immutable before it is stored.
                            if (group.mutable) {
                                group.mutable = false
                            }
                            (target as UnknownFields).storeField(groupTag or 3, group)
                            return true
                        }
                        ProtocolErrors.fail("Protocol message end-group tag did not match expected tag.")
                        return false
                    }
                    ProtocolErrors.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    return false
                }
                4 -> {
                    // Inside a group, an end tag returns false so the enclosing loop stops. At
                    // depth 0 there is no open group, so the tag is unmatched.
                    if (depth != 0) {
                        return false
                    }
                    ProtocolErrors.fail("Protocol message end-group tag did not match expected tag.")
                    return false
                }
                5 -> {
                    reader.requireWireType(5)
                    val value = input.readFixed32()
                    (target as UnknownFields).storeField(5 or (fieldNumber shl 3), value)
                    return true
                }
                else -> {
                    // Wire types 6 and 7 are not defined, so they are reported as invalid.
                    ProtocolErrors.invalidWireType()
                    return false
                }
            }
        }
    }

}

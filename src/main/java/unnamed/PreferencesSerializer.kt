/*
 * Bundles many unrelated strategy implementations into one class. They cover Preferences
 * serialization to and from a protobuf message, UI helpers (density, window bounds, scaling,
 * arrangements, alignment modifiers), JPEG re-encoding and an FFmpegKit session runner. Shared
 * instances live in the companion. The FFmpeg path runs from convertAudio to runSession, which
 * builds a TranscodeSession, submits it and awaits a deferred handed to SessionCallback;
 * collectResult gathers logs and exit status. The volatile ffmpegUnavailable flag, set by
 * recordFailure, makes every later runSession fail fast.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.synetra.common.storage.OutOfStorageException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * kind changes only toString (21, 27) and compressToJpeg (16); every other override behaves the
 * same for all instances.
 */
class PreferencesSerializer(@JvmField val kind: Int) : DataSerializer, UiContextProvider, ResultCallback2, ConfigSource, AlignmentStrategy, MessageInfoProvider, SizeProvider, CoroutineFactory, ExecutorProvider, ArrangementStrategy, SessionHandler, TypeResolver, CoroutineContextHolder {
    /**
     * Each read builds a new map, with the same constructor flag that readFrom uses for the map it
     * returns.
     */
    override val defaultValue: Any
        get() = PreferencesMap(true)

    /**
     * Parse errors become CorruptionException, so callers see corrupt data rather than a protobuf
     * failure. Each entry is then copied into a map according to its value case.
     */
    override fun readFrom(stream: FileInputStream): Any? {
        val preferencesProto = try {
            PreferencesProto.parseFrom(stream)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Unable to parse preferences proto.", e)
        }
        val map = PreferencesMap(false)
        // The map being filled was built with false, unlike the copy returned at the end.
        map.checkNotFrozen()
        val entries = preferencesProto.getPreferencesMap()
        for ((key, value) in entries) {
            val valueCase = value.getValueCase()
            // A value case of 0 means no case was read at all.
            when (if (valueCase == 0) -1 else ValueCaseMapping.table[EnumOrdinals.ordinalOf(valueCase)]) {
                -1 -> throw CorruptionException("Value case is null.", null)
                // Cases 1 to 8 store Boolean, Float, Double, Int, Long, String, Set of String and
                // ByteArray under a key made from the entry's name.
                1 -> map.setValue(PreferenceKey<Any>(key), value.getBoolean())
                2 -> map.setValue(PreferenceKey<Any>(key), value.getFloat())
                3 -> map.setValue(PreferenceKey<Any>(key), value.getDouble())
                4 -> map.setValue(PreferenceKey<Any>(key), value.getInteger())
                5 -> map.setValue(PreferenceKey<Any>(key), value.getLong())
                6 -> map.setValue(PreferenceKey<Any>(key), value.getString())
                7 -> map.setValue(PreferenceKey<Any>(key), value.getStringSet().getStringsList().toSet())
                8 -> {
                    val originKey = PreferenceKey<Any>(key)
                    val bytes = value.getBytes()
                    val size = bytes.size()
                    // An empty byte field reuses the shared empty array; otherwise a new array of
                    // exactly size bytes is filled.
                    val array = if (size == 0) {
                        ProtoInternals.emptyByteArray
                    } else {
                        ByteArray(size).also { bytes.copyTo(size, it) }
                    }
                    map.setValue(originKey, array)
                }
                // An entry that exists but carries no value is treated as corruption too.
                9 -> throw CorruptionException("Value not set.", null)
                else -> {
                    UnreachableCode.fail()
                    return null
                }
            }
        }
        // The filled map is copied into a new LinkedHashMap, which keeps the read order, and
        // wrapped with flag true as the result.
        return PreferencesMap(LinkedHashMap(map.asMap()), true)
    }

    /**
     * Picks a PreferenceValue setter by runtime type. A value of any other type reaches
     * illegalState and returns before anything is written to output.
     */
    @Throws(IOException::class)
    override fun writeTo(preferencesMap: Any, output: OutputTarget) {
        val preferences = (preferencesMap as PreferencesMap).asMap()
        val preferencesBuilder = PreferencesProto.newBuilder()
        for ((key, value) in preferences) {
            val name = (key as PreferenceKey<*>).name
            val prefValue = when (value) {
                is Boolean -> {
                    val prefBuilder = PreferenceValue.newBuilder()
                    // copyOnWrite precedes every write to builder.instance, as protobuf lite
                    // builders require before mutating their message.
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setBoolean(value)
                    prefBuilder.build() as PreferenceValue
                }
                is Float -> {
                    val prefBuilder = PreferenceValue.newBuilder()
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setFloat(value)
                    prefBuilder.build() as PreferenceValue
                }
                is Double -> {
                    val prefBuilder = PreferenceValue.newBuilder()
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setDouble(value)
                    prefBuilder.build() as PreferenceValue
                }
                is Int -> {
                    val prefBuilder = PreferenceValue.newBuilder()
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setInteger(value)
                    prefBuilder.build() as PreferenceValue
                }
                is Long -> {
                    val prefBuilder = PreferenceValue.newBuilder()
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setLong(value)
                    prefBuilder.build() as PreferenceValue
                }
                is String -> {
                    val prefBuilder = PreferenceValue.newBuilder()
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setString(value)
                    prefBuilder.build() as PreferenceValue
                }
                is Set<*> -> {
                    // The string set is built as its own message first and then attached to the
                    // value.
                    val prefBuilder = PreferenceValue.newBuilder()
                    val setBuilder = StringSetValue.newBuilder()
                    setBuilder.copyOnWrite()
                    (setBuilder.instance as StringSetValue).addAllStrings(value as Iterable<String?>)
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setStringSet(setBuilder.build() as StringSetValue)
                    prefBuilder.build() as PreferenceValue
                }
                is ByteArray -> {
                    val prefBuilder = PreferenceValue.newBuilder()
                    val bytes = ByteBlock.copyFrom(value, 0, value.size)
                    prefBuilder.copyOnWrite()
                    (prefBuilder.instance as PreferenceValue).setBytes(bytes)
                    prefBuilder.build() as PreferenceValue
                }
                else -> {
                    ErrorHelpers.illegalState("PreferencesSerializer does not support type: ${value.javaClass.name}")
                    return
                }
            }
            // put replaces an earlier entry with the same name, so the later key of two equally
            // named keys wins.
            preferencesBuilder.copyOnWrite()
            (preferencesBuilder.instance as PreferencesProto).getMutablePreferencesMap().put(name, prefValue)
        }
        val preferenceMessage: androidx.datastore.preferences.protobuf.e = preferencesBuilder.build() as PreferencesProto
        val serializedSize = preferenceMessage.a(null)
        // The output buffer never grows beyond 4096 bytes.
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        // For example, a serializedSize of 10000 gives a 4096-byte buffer, while 300 gives 300.
        val codedOutput = CodedOutput(output, bufferSize)
        preferenceMessage.b(codedOutput)
        // Bytes still held in the buffer reach output only through this flush.
        if (codedOutput.position > 0) {
            codedOutput.flush()
        }
    }

    /**
     * Declares InputStream as the handled type; openStream produces one from a byte array.
     */
    override fun getType(): Class<*> {
        return InputStream::class.java
    }

    override fun getWeight(): Float {
        return 0.0f
    }

    /**
     * Only subclasses of GeneratedMessageBase are handled, by asking their default instance
     * through dynamicMethod(3). Failures there are wrapped and yield null; any other type reaches
     * illegalArgument.
     */
    override fun getMessageInfo(messageType: Class<*>): MessageSchemaInfo? {
        if (GeneratedMessageBase::class.java.isAssignableFrom(messageType)) {
            return try {
                GeneratedMessageBase.defaultInstanceOf(messageType.asSubclass(GeneratedMessageBase::class.java))
                    .dynamicMethod(3) as MessageSchemaInfo
            } catch (e: Exception) {
                WrappedErrors.runtime("Unable to get message info for " + messageType.name, e)
                null
            }
        }
        ErrorHelpers.illegalArgument("Unsupported message type: " + messageType.name)
        return null
    }

    override fun isMessageType(type: Class<*>): Boolean {
        return GeneratedMessageBase::class.java.isAssignableFrom(type)
    }

    /**
     * Finds the boundary start and end around referenceSize in the field's current text and packs
     * both into one Long.
     */
    override fun getSize(referenceSize: Int, input: TextLayoutHolder): Long {
        val text = (input.layoutState as TextFieldSnapshot).value.annotatedText.text
        return KtxUtils.packRange(TextBoundaries.findStart(text, referenceSize), TextBoundaries.findEnd(text, referenceSize))
    }

    override fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    override fun getWindowBounds(
        context: ContextWrapper,
        densityProvider: UiContextProvider
    ): BoundsInfo? {
        // Unwrap to the nearest Activity or InputMethodService; fall back to the given context.
        var actually: Context = context
        while (true) {
            // A base that is not a wrapper resets the walk to the original context.
            if (actually !is ContextWrapper) {
                actually = context
                break
            }
            if (actually is Activity || actually is InputMethodService) {
                break
            }
            // A wrapper with no base context ends the walk at that wrapper.
            if (actually.baseContext == null) {
                break
            }
            actually = actually.baseContext
        }
        if (actually is Activity) {
            val sdkInt = Build.VERSION.SDK_INT
            // Bounds come from a helper chosen by API level (30+, 29, 28, older), and density is
            // read from the unwrapped Activity.
            val bounds = (if (sdkInt >= 30) BoundsApi30.instance else if (sdkInt >= 29) BoundsApi29.instance else if (sdkInt >= 28) SharedSingletons.boundsApi28 else BoundsLegacy.instance)
                .currentBounds(actually)
            return BoundsInfo(BoundsRect(bounds), densityProvider.getDensity(actually))
        }
        // Without an Activity, the unwrapped context must be an InputMethodService or Application;
        // anything else reaches illegalArgument.
        if (actually !is InputMethodService && actually !is Application) {
            ErrorHelpers.illegalArgument("Must provide a UiContext or Application Context")
            return null
        }
        // Here bounds span the default display's real size from the origin, e.g. 1080x2400 gives
        // Rect(0, 0, 1080, 2400), and density comes from the original context.
        val windowManager =
            context.getSystemService("window") as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val size = Point()
        defaultDisplay.getRealSize(size)
        val totalBounds = Rect(0, 0, size.x, size.y)
        return BoundsInfo(
            totalBounds,
            densityProvider.getDensity(context)
        )
    }

    // Keeps a 1:1 scale when the source fits inside the destination, otherwise uses the fitted scale.
    override fun pickMaxVector(x: Long, y: Long): Long {
        // Each Long packs two floats, one in the high 32 bits and one in the low. With x = (100,
        // 50) and y = (200, 100) both halves fit, so the result packs (1.0, 1.0). With x = (400,
        // 50) the fitScale value is placed in both halves.
        if (Float.fromBits((x shr 32).toInt()) <= Float.fromBits((y shr 32).toInt()) &&
            Float.fromBits((x and 0xFFFFFFFFL).toInt()) <= Float.fromBits((y and 0xFFFFFFFFL).toInt())
        ) {
            return (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xFFFFFFFFL)
        }
        val scale = ScaleMath.fitScale(x, y)
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override fun toString(): String {
        return when (kind) {
            21 -> "Arrangement#Center"
            27 -> "Empty"
            else -> super.toString()
        }
    }

    /**
     * The vertical layout always passes false as distribute's last argument.
     */
    override fun arrangeVertical(
        py1: LayoutDensity,
        size: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        ArrangementMath.distribute(size, sizes, outPositions, false)
    }

    override fun arrangeHorizontal(
        py1: LayoutDensity,
        totalSize: Int,
        sizes: IntArray,
        jc: Direction,
        outPositions: IntArray
    ) {
        // Ltr uses the same call as the vertical layout; every other direction passes true
        // instead.
        if (jc == Direction.Ltr) {
            ArrangementMath.distribute(totalSize, sizes, outPositions, false)
            return
        }
        ArrangementMath.distribute(totalSize, sizes, outPositions, true)
    }

    companion object {
        @JvmField
        val KIND_1: PreferencesSerializer = PreferencesSerializer(1)
        @JvmField
        val KIND_2: PreferencesSerializer = PreferencesSerializer(2)
        @JvmField
        val KIND_3: PreferencesSerializer = PreferencesSerializer(3)
        @JvmField
        val KIND_4: PreferencesSerializer = PreferencesSerializer(4)
        @JvmField
        val KIND_5: PreferencesSerializer = PreferencesSerializer(5)
        @JvmField
        val KIND_6: PreferencesSerializer = PreferencesSerializer(6)
        @JvmField
        val KIND_7: PreferencesSerializer = PreferencesSerializer(7)
        @JvmField
        val KIND_8: PreferencesSerializer = PreferencesSerializer(8)
        @JvmField
        val KIND_9: PreferencesSerializer = PreferencesSerializer(9)
        @JvmField
        val KIND_10: PreferencesSerializer = PreferencesSerializer(10)
        @JvmField
        val PLACEMENT_START: PlacementKind = PlacementKind(1)
        @JvmField
        val PLACEMENT_END: PlacementKind = PlacementKind(0)
        @JvmField
        val KIND_12: PreferencesSerializer = PreferencesSerializer(12)
        @JvmField
        val KIND_13: PreferencesSerializer = PreferencesSerializer(13)
        @JvmField
        val KIND_14: PreferencesSerializer = PreferencesSerializer(14)
        @JvmField
        val ALIGNMENT_START: AlignmentKind = AlignmentKind(15)
        @JvmField
        val ALIGNMENT_END: AlignmentKind = AlignmentKind(16)
        @JvmField
        val KIND_16: PreferencesSerializer = PreferencesSerializer(16)
        @JvmField
        val KIND_17: PreferencesSerializer = PreferencesSerializer(17)
        @JvmField
        val KIND_18: PreferencesSerializer = PreferencesSerializer(18)

        // Anything that is not an Exception (e.g. a linkage error) marks FFmpeg as unusable.
        @JvmStatic
        fun recordFailure(throwable: Throwable) {
            // Every failure is logged, whatever its type, before the flag is considered.
            AppLogger.tree.logThrowable(throwable)
            if (throwable !is Exception) {
                ffmpegUnavailable = true
            }
        }

        /**
         * Volatile so that a value set on one thread is seen by runSession on others; nothing in
         * this class clears it.
         */
        @JvmField
        @Volatile
        var ffmpegUnavailable: Boolean = false

        @JvmField
        var lastSessionLog: CachedReference? = null

        @JvmStatic
        fun collectResult(session: TranscodeSession): SessionResult {
            val exitCode = session.exitCode
            // A null exit code counts as failure, the same as any nonzero value.
            val success = exitCode != null && exitCode.value == 0
            val timeOut = System.currentTimeMillis()
            // Wait up to five seconds for pending log messages to arrive.
            while (FFmpegKitConfig.messagesInTransmit(session.sessionId) != 0 &&
                System.currentTimeMillis() < timeOut + 5000
            ) {
                // Each pass waits up to 100 ms on the session's monitor, so a notify on the
                // session ends it early. Interrupts are swallowed, and the loop ends only when
                // messages drain or 5000 ms pass.
                synchronized(session) {
                    try {
                        (session as java.lang.Object).wait(100)
                    } catch (_: InterruptedException) {
                    }
                }
            }
            // Messages still in transit after the wait are only logged; the logs are returned as
            // they stand.
            if (FFmpegKitConfig.messagesInTransmit(session.sessionId) != 0) {
                Log.i(
                    "ffmpeg-kit", String.format(
                        "getAllLogsAsString was called to return all logs but there are still logs being transmitted for session id %d.",
                        *arrayOf<Any?>(
                            session.sessionId
                        )
                    )
                )
            }
            val sessionLogs = session.allLogsAsString()
            val failStackTrace = session.failStackTrace
            return SessionResult(sessionLogs, failStackTrace, success)
        }
    }

    /**
     * Looks up the Executor qualified by BackgroundMarker and returns what
     * DispatcherUtils.fromExecutor builds from it.
     */
    override fun provideExecutor(oi1: DependencyContainer): Any {
        val executor = oi1.getDependency(QualifiedType(BackgroundMarker::class.java, Executor::class.java))
        return DispatcherUtils.fromExecutor((executor as Executor))
    }

    override fun openStream(inputStream: ByteArray): Any {
        return ByteArrayInputStream(inputStream)
    }

    /**
     * Passes true with the shared default alignment; newLayoutModifier passes false with a spec
     * chosen by the caller.
     */
    fun createEndAligned(): ModifierElement {
        return AlignmentElement(true, SharedSingletons.defaultAlignment)
    }

    override fun compressToJpeg(
        image: ImageResource,
        settings: TranscodeOptions
    ): ImageResource {
        // Kind 16 returns the image unchanged. Other kinds re-encode the bitmap as JPEG at quality
        // 100, recycle the source and return the bytes, so the source image must not be used
        // afterwards.
        when (kind) {
            16 -> return image
            else -> {
                val outputStream = ByteArrayOutputStream()
                val bitmap = image.get() as Bitmap
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                image.recycle()
                return ByteArrayImage(outputStream.toByteArray())
            }
        }
    }

    fun newLayoutModifier(v: AlignmentSpec): ModifierElement {
        return AlignmentElement(false, v)
    }

    suspend fun runSession(rk: List<String?>, progress: ProgressForwarder): SessionResult {
        // Fails fast with a fixed message once an earlier non-Exception throwable marked FFmpeg
        // unusable.
        if (ffmpegUnavailable) {
            return SessionResult(null, "FFmpegKit is not available on this device", false)
        }
        AppLogger.tree.logFormatted(
            "FFmpeg arguments: %s", rk.joinToString(" ")
        )
        val deferred = KtxUtils.newDeferred()
        // A failure while building or submitting the session is recorded and returned as a failed
        // result carrying its text, not thrown.
        val ffmpegSession = try {
            TranscodeSession(
                rk.toTypedArray(),
                SessionCallback(22, deferred),
                LogForwarder(progress, 0),
                FFmpegKitConfig.i
            )
        } catch (unused: Throwable) {
            recordFailure(unused)
            return SessionResult(null, ThrowableText.of(unused), false)
        }
        try {
            FFmpegKitConfig.f.submit(SessionRunnable(ffmpegSession))
        } catch (unused: Throwable) {
            recordFailure(unused)
            return SessionResult(null, ThrowableText.of(unused), false)
        }
        try {
            return deferred.await() as SessionResult
        } catch (th: CancellationException) {
            // Stop the native session, then finish cleanup without being cancelled again.
            AppLogger.tree.logFormatted(
                "Cancelling FFmpeg session %d",
                ffmpegSession.sessionId
            )
            try {
                // Errors from the native cancel are ignored so the cleanup below still runs.
                FFmpegKitConfig.nativeFFmpegCancel(ffmpegSession.sessionId)
            } catch (_: Throwable) {
            }
            ContextSwitch.withContext(
                NonCancellableRef.instance,
                SessionTask(ffmpegSession, deferred, null, 23)
            )
            // Rethrowing after cleanup lets the cancellation reach the caller.
            throw th
        }
    }

    suspend fun convertAudio(
        filePath: String?,
        durationMs: Long,
        outputTarget: File,
        format: OutputFormat,
        onProgress: ProgressListener?
    ): Boolean? {
        // The arguments are -y to overwrite, -i with the input, then for PcmFormat a filter to
        // 16-bit samples at 44100 Hz, then the output path.
        val args = buildList {
            add("-y")
            add("-i")
            add(filePath)
            val formatArgs: List<String> = if (format == PcmFormat.instance) {
                listOf("-af", "aformat=s16:44100")
            } else {
                // Any format other than PcmFormat or DefaultFormat ends with null before a session
                // starts.
                if (format != DefaultFormat.instance) {
                    UnreachableCode.fail()
                    return null
                }
                emptyList()
            }
            addAll(formatArgs)
            add(outputTarget.path)
        }
        val progressHandler = ProgressForwarder(durationMs, onProgress)
        // The session runs on the shared KIND_5 instance; runSession does not read kind, so the
        // result is the same as on this one.
        val result = KIND_5.runSession(args, progressHandler)
        val succeeded = result.success
        if (!succeeded) {
            // When the logs or stack trace match NoSpaceMessages, the output file is deleted and
            // OutOfStorageException is thrown; other failures just return false.
            if (!succeeded &&
                (NoSpaceMessages.matches(
                    result.logs
                ) || NoSpaceMessages.matches(
                    result.failStackTrace
                ))
            ) {
                outputTarget.delete()
                throw OutOfStorageException(
                    "FFmpeg ran out of space writing ${outputTarget.name}"
                )
            }
        }
        return succeeded
    }
}

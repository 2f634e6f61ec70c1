/*
 * Implements many small interfaces in one class, with type deciding behaviour wherever it is read;
 * the two secondary constructors ignore their arguments and set it to 13 and 7. get() returns a
 * shared instance, a fixed value or newly built scheduler settings depending on type, and
 * toString() special-cases type 25. parseSettings converts a JSON settings object into
 * SettingsData, filling defaults for missing keys, while create() and createStreamFetcher build a
 * SHA-256 digest holder and a URL stream loader. Most remaining overrides return null or do
 * nothing. The companion holds stateless helpers for tab indicator bounds, typefaces and stack
 * frame text, which updateTabIndicator, getTypeface and getSansSerifTypeface build on.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.material.tabs.TabLayout
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import org.json.JSONException
import org.json.JSONObject

class RemoteSettingsHelper(
    @JvmField val type: Int,
) : InstanceProvider, LogStore, EventLogger, SettingsTransform, ListResetter, PoolFactory<Any?>, Serializer, TypefaceSource,
    ActivityHook, ObjectSource<Any?>, SlotKey, LoaderFactory {

    constructor(host: HostState, fragment: androidx.fragment.app.x) : this(13)

    constructor(module: ProviderModule) : this(7)

    /**
     * readText and readBytes always return null, and the log, delete and activity hooks have empty
     * bodies.
     */
    override fun readText(): String? = null

    override fun closeLog() {}

    override fun writeLog(connectTimeoutMs: Long, value: String) {}

    override fun onActivity(activity: Activity) {}

    override fun deleteLog() {}

    override fun get(): Any? {
        when (type) {
            7 -> {
                val instance: SharedInstance = SharedInstance.getInstance()
                // For type 7, Checks.checkNotNull is applied to the shared instance before it is
                // returned.
                Checks.checkNotNull(instance)
                return instance
            }
            8 -> return FixedValue.instance
            else -> {
                // This builds settings for three priorities, DEFAULT, HIGHEST and VERY_LOW. Only
                // VERY_LOW carries the DEVICE_IDLE flag, and the other two get an empty flag set.
                val clock = TimeSource(2)
                val prunableMap = HashMap<EventPriority, PrioritySettings>()
                val noFlags: Set<SchedulerFlag>? = Collections.emptySet()
                var settings: SchedulerSettings? = null
                if (noFlags != null) {
                    prunableMap[EventPriority.DEFAULT] = PrioritySettings(30000L, 86400000L, noFlags)
                    if (noFlags != null) {
                        prunableMap[EventPriority.HIGHEST] = PrioritySettings(1000L, 86400000L, noFlags)
                        if (noFlags != null) {
                            val idleFlags: Set<SchedulerFlag>? =
                                Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerFlag.DEVICE_IDLE)))
                            if (idleFlags != null) {
                                prunableMap[EventPriority.VERY_LOW] = PrioritySettings(86400000L, 86400000L, idleFlags)
                                // settings is assigned only when the map has an entry for every
                                // EventPriority constant. Since only three entries are added, an
                                // enum with more constants takes the illegalState path and leaves
                                // settings unassigned.
                                if (prunableMap.keys.size >= EventPriority.values().size) {
                                    HashMap<Any?, Any?>()
                                    settings = SchedulerSettings(clock, prunableMap)
                                } else {
                                    StateErrors.illegalState("Not all priorities have been configured")
                                }
                            } else {
                                NullErrors.nullPointer("Null flags")
                            }
                        } else {
                            NullErrors.nullPointer("Null flags")
                        }
                    } else {
                        NullErrors.nullPointer("Null flags")
                    }
                } else {
                    NullErrors.nullPointer("Null flags")
                }
                return settings
            }
        }
    }

    // Retries while the lock reports a deadlock, doubling the wait each time.
    @Throws(IOException::class)
    public suspend fun lockWithRetry(fos: FileOutputStream): FileLock {
        // The waits grow 10, 20, 40 … 40960 ms, which is 13 pauses totalling 81910 ms, until the
        // delay reaches 81920 and the loop exits. The final attempt below lets any IOException
        // propagate.
        var delayMs: Long = 10L
        while (delayMs <= 60000L) {
            try {
                // Position 0, size Long.MAX_VALUE and shared false request an exclusive lock over
                // the whole file.
                return fos.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                val message = e.message
                // Only the deadlock message is retried. Any other IOException, including one
                // without a message, is rethrown at once.
                if (message == null || !StringChecks.contains(message, "Resource deadlock would occur", false)) {
                    throw e
                }
                Delays.pause(delayMs)
                delayMs *= 2
            }
        }
        return fos.channel.lock(0L, Long.MAX_VALUE, false)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    public fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when no package with that name is installed.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * list must be a MutableList, or the cast throws ClassCastException.
     */
    override fun clearList(list: Any?) {
        (list as MutableList<*>).clear()
    }

    override fun logSkippedEvent(params: Bundle?) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag. params is ignored.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    @Throws(JSONException::class)
    override fun parseSettings(clock: ClockSource?, jsonData: JSONObject): SettingsData {
        val settingsVersion = jsonData.optInt("settings_version", 0)
        val expiresIn = jsonData.optInt("cache_duration", 3600)
        val onDemandRateLimitPerMinute = jsonData.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = jsonData.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = jsonData.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing session object falls back to an empty JSONObject, so
        // max_custom_exception_events defaults to 8 either way. The second argument is always 4.
        val sessionData: SessionSettings = if (jsonData.has("session")) {
            jsonData.getJSONObject("session").let { session ->
                SessionSettings(
                    session.optInt(
                        "max_custom_exception_events",
                        8,
                    ),
                    4,
                )
            }
        } else {
            JSONObject().let { session ->
                SessionSettings(
                    session.optInt(
                        "max_custom_exception_events",
                        8,
                    ),
                    4,
                )
            }
        }
        // features is the only required key: getJSONObject throws JSONException when it is absent,
        // while every other key has a default.
        val featuresJsonObject = jsonData.getJSONObject("features")
        val featuresData = FeatureSettings(
            featuresJsonObject.optBoolean("collect_reports", true),
            featuresJsonObject.optBoolean("collect_anrs", false),
            featuresJsonObject.optBoolean("collect_build_ids", false),
        )
        // An explicit expires_at is used as given. Otherwise expiry is now plus cache_duration
        // seconds, e.g. the 3600 default adds 3,600,000 ms. Multiplying by 1000L widens to Long,
        // so large durations don't overflow Int.
        val settingsExpiresAt = if (jsonData.has("expires_at")) {
            jsonData.optLong("expires_at")
        } else {
            System.currentTimeMillis() + expiresIn * 1000L
        }
        return SettingsData(
            settingsExpiresAt,
            sessionData,
            featuresData,
            onDemandRateLimitPerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds,
        )
    }

    override fun createStreamFetcher(resources: LoaderRegistry): StreamLoader<Any?, InputStream?> {
        // The registry builds a loader from RemoteUrl to InputStream, and UrlStreamLoader wraps
        // it.
        return UrlStreamLoader(resources.build(RemoteUrl::class.java, InputStream::class.java))
    }

    override fun create(): Any? {
        return try {
            DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // This path runs only when the platform has no SHA-256 MessageDigest.
            Failures.rethrow(e)
            null
        }
    }

    public companion object {
        @JvmStatic
        public fun getTabIndicatorBounds(tabLayout: TabLayout, tabView: View?): RectF {
            if (tabView == null) {
                return RectF()
            }
            // If Q is set or the view is not a TabItemView, the whole view rectangle is used.
            if (tabLayout.Q || tabView !is TabItemView) {
                return RectF(
                    tabView.left.toFloat(),
                    tabView.top.toFloat(),
                    tabView.right.toFloat(),
                    tabView.bottom.toFloat(),
                )
            }
            // Otherwise the rectangle is centred on the view, using the content height and the
            // content width raised to at least 24 dp. For example, left 100, right 300, content
            // width 10 and a 48 px floor give a horizontal span of 176 to 224. Integer halving
            // drops a pixel for odd sizes.
            var contentWidth = tabView.contentWidth
            val contentHeight = tabView.contentHeight
            val minWidth = Dimensions.dpToPx(tabView.context, 24).toInt()
            val tabWidth = if (contentWidth < minWidth) minWidth else contentWidth
            val left = (tabView.left + tabView.right) / 2
            val top = (tabView.top + tabView.bottom) / 2
            val halfTabWidth = tabWidth / 2
            val halfContentHeight = contentHeight / 2
            return RectF(
                (left - halfTabWidth).toFloat(),
                (top - halfContentHeight).toFloat(),
                (left + halfTabWidth).toFloat(),
                (top + halfContentHeight).toFloat(),
            )
        }

        @JvmStatic
        public fun createTypeface(familyName: String?, weight: FontWeightValue, style: Int): Typeface {
            // Only the all-default request (style 0, normal weight, null or empty family) returns
            // Typeface.DEFAULT directly. Otherwise a null family still starts from DEFAULT, style
            // 1 means italic, any other style is upright, and weight.weight sets the weight.
            if (style == 0 && weight == FontWeightValue.normal && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val base: Typeface? = if (familyName == null) Typeface.DEFAULT else Typeface.create(
                familyName,
                Typeface.NORMAL,
            )
            val isItalic = style == 1
            return Typeface.create(base, weight.weight, isItalic)
        }

        @JvmStatic
        public fun formatStackFrame(stackTraceElement: StackTraceElement): String {
            return buildString {
                append(stackTraceElement.className)
                append(".")
                append(stackTraceElement.methodName)
                when {
                    stackTraceElement.isNativeMethod -> append("(Native Method)")
                    (stackTraceElement.fileName != null && stackTraceElement.fileName.length > 0) -> {
                        append("(")
                        append(stackTraceElement.fileName)
                        if (stackTraceElement.lineNumber >= 0) {
                            append(":")
                            append(stackTraceElement.lineNumber)
                        }
                        append(")")
                    }
                    else -> append("(Unknown Source)")
                }
            }
        }
    }

    /**
     * Only type 25 replaces the default object text.
     */
    override fun toString(): String = if (type == 25) {
        "ReusedSlotId"
    } else super.toString()

    /**
     * getTypeface passes no family, while getSansSerifTypeface ignores its context and always
     * requests sans-serif.
     */
    override fun getTypeface(weight: FontWeightValue, style: Int): Typeface? {
        return createTypeface(null, weight, style)
    }

    override fun getSansSerifTypeface(context: FontFamilyType, weight: FontWeightValue, style: Int): Typeface {
        return createTypeface("sans-serif", weight, style)
    }

    override fun readBytes(): ByteArray? = null

    public fun updateTabIndicator(tabLayout: TabLayout, startView: View?, endView: View?, slideOffset: Float, indicator: Drawable) {
        // A null view gives an all-zero RectF, so that side's edges start from 0.
        val start = getTabIndicatorBounds(tabLayout, startView)
        val end = getTabIndicatorBounds(tabLayout, endView)
        // Only left and right are interpolated, each passed with slideOffset and the start and end
        // edges to Interpolation.lerp. Top and bottom keep the indicator's current values.
        indicator.setBounds(
            Interpolation.lerp(
                slideOffset,
                start.left.toInt(),
                end.left.toInt(),
            ),
            indicator.bounds.top,
            Interpolation.lerp(
                slideOffset,
                start.right.toInt(),
                end.right.toInt(),
            ),
            indicator.bounds.bottom,
        )
    }
}

package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.hardware.HardwareBuffer
import android.os.Build
import android.os.DeadObjectException
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.video.AsyncFrame
import androidx.media3.common.video.SyncFenceWrapper
import androidx.media3.effect.BitmapToHardwareBufferProcessor
import androidx.media3.effect.HardwareBufferFrame
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.transformer.PacketConsumerToFrameProcessorAdapter
import androidx.viewpager2.widget.ViewPager2

import com.selnodex.models.SelnodexFlow
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.synetra.onboarding.OnboardingEndFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException

import java.io.IOException
import java.io.InputStream
import java.io.UncheckedIOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.Executor

/**
 * A class that implements various callback interfaces and adapts them to further callbacks.
 * [kind] selects the behaviour; [first] and [second] hold the captured values.
 */
class CallbackAdapter(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : HardwareBufferFrame.ReleaseCallback,
    ComponentProvider,
    SuccessStep,
    TaskContinuation,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    FutureResolver,
    ActivityResultHandler,
    WindowInsetsListener,
    EventSink,
    ResultCallback<Any?> {

    /**
     * This constructor selects kind 25 and keeps only the pager and tabs. The screen argument is
     * not stored.
     */
    constructor(
        screen: OnboardingScreen?,
        pager: ViewPager2,
        tabs: TabLayout
    ) : this(25, pager, tabs)

    /**
     * Kinds 20 and 21 evaluate JavaScript in the isolate, the first as a string and the second
     * through a pipe. Any other kind binds the sandbox service. The completer is either failed
     * here or finished later by the registered callback.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        when (kind) {
            20 -> {
                val isolate = first as SandboxIsolate
                val code = second as String
                val callback = EvaluateCallback(isolate, completer)
                try {
                    (isolate.stub as IsolateProxy).evaluateJavascript(code, callback)
                    // The completer is registered as pending only after the remote call returned.
                    // When the isolate is already dead, the completer fails at once and is never
                    // added to the set.
                    synchronized(isolate.lock) {
                        (isolate.pendingCompleters as MutableSet<FutureCompleter>).add(completer)
                    }
                } catch (e: DeadObjectException) {
                    completer.setException(isolate.handleException(e).asThrowable())
                } catch (e: RemoteException) {
                    isolate.handleException(e)
                    throw RuntimeException(e)
                } catch (e: RuntimeException) {
                    isolate.handleException(e)
                    throw e
                }
                return "evaluateJavascript Future"
            }
            21 -> {
                val isolate = first as SandboxIsolate
                val bytes = second as ByteArray
                val callback = EvaluateFdCallback(isolate, completer)
                try {
                    val executor: Executor = (isolate.sandbox as SandboxHost).connection.executor
                    val pipe = ParcelFileDescriptor.createPipe()
                    val readSide = pipe[0]
                    val writeSide = pipe[1]
                    val stream = ParcelFileDescriptor.AutoCloseOutputStream(writeSide)
                    // The code is written into the pipe while the isolate reads the other end.
                    executor.execute(DispatchRunnable(7, bytes, stream))
                    // The descriptor covers exactly bytes.size bytes from offset 0, so the reader
                    // knows where the code ends. `use` closes the read side once the call returns.
                    val assetDescriptor = AssetFileDescriptor(readSide, 0L, bytes.size.toLong())
                    assetDescriptor.use {
                        try {
                            (isolate.stub as IsolateProxy).evaluateJavascriptWithFd(assetDescriptor, callback)
                        } catch (e: DeadObjectException) {
                            completer.setException(isolate.handleException(e).asThrowable())
                        } catch (e: RemoteException) {
                            isolate.handleException(e)
                            throw RuntimeException(e)
                        } catch (e: RuntimeException) {
                            isolate.handleException(e)
                            throw e
                        }
                        synchronized(isolate.lock) {
                            (isolate.pendingCompleters as MutableSet<FutureCompleter>).add(completer)
                        }
                    }
                    return "evaluateJavascript Future"
                } catch (e: IOException) {
                    // An IOException can only come from creating the pipe or closing the
                    // descriptor here. It is rethrown unchecked because this method declares no
                    // checked exceptions.
                    throw UncheckedIOException(e)
                }
            }
            else -> {
                val context = first as Context
                val intent = second as Intent
                val connection = SandboxServiceConnection(context, completer)
                val canBind = SandboxBinding.canBind
                // Only one caller can move the flag from true to false, so at most one bind
                // attempt is in flight. Every failure path sets it back to true so a later attempt
                // can bind again.
                if (canBind.compareAndSet(true, false)) {
                    try {
                        if (context.bindService(
                                intent,
                                connection,
                                Context.BIND_AUTO_CREATE or Context.BIND_EXTERNAL_SERVICE
                            )
                        ) {
                            // Context.getMainExecutor exists only from API 28. Older devices get a
                            // Handler on the main looper instead.
                            val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
                                ContextExecutors.mainExecutor(context)
                            } else {
                                val handler = Handler(context.mainLooper)
                                HandlerExecutor(handler, 0)
                            }
                            completer.addListener(executor, TaggedRunnable(7, context, connection))
                        } else {
                            // Android expects unbindService even when bindService returned false;
                            // otherwise the connection can stay registered.
                            context.unbindService(connection)
                            canBind.set(true)
                            completer.setException(RuntimeException("bindService() returned false $intent"))
                        }
                    } catch (e: SecurityException) {
                        context.unbindService(connection)
                        canBind.set(true)
                        completer.setException(e)
                    }
                } else {
                    completer.setException(IllegalStateException("Binding to already bound service"))
                }
                return "JavaScriptSandbox Future"
            }
        }
    }

    override fun accept(value: Any?) {
        // Kind 19 forwards to the ads loader listener. Every other kind dispatches a media load
        // event.
        when (kind) {
            19 -> HlsInterstitialsAdsLoader.j(
                first as AdsMediaSource,
                second as AdPlaybackState,
                value as HlsInterstitialsAdsLoader.Listener
            )
            else -> MediaSourceEventListener.EventDispatcher.e(
                first as MediaSourceEventListener.EventDispatcher,
                second as MediaLoadData,
                value as MediaSourceEventListener
            )
        }
    }

    override fun then(task: FinishedTask): Any? {
        when (kind) {
            4 -> {
                val fetcher = first as RemoteConfigFetcher
                val fetchTime = second as Date
                if (task.succeeded()) {
                    val metadata = fetcher.metadata as FetchMetadataStore
                    synchronized(metadata.lock) {
                        // On success the status is stored as -1 together with the time the fetch
                        // began.
                        metadata.prefs.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val e = task.failure()
                    if (e != null) {
                        val throttled = e is FirebaseRemoteConfigFetchThrottledException
                        val metadata = fetcher.metadata as FetchMetadataStore
                        val lock = metadata.lock
                        // A throttled failure stores status 2 and any other failure stores 1. A
                        // failed task with no exception leaves the stored status untouched.
                        if (throttled) {
                            synchronized(lock) {
                                metadata.prefs.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            synchronized(lock) {
                                metadata.prefs.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The task is passed through unchanged, so later steps still see its success or
                // failure.
                return task
            }
            // The fetch is issued with 0L as its second argument and the captured map as its
            // third.
            5 -> return (first as RemoteConfigFetcher).fetch(task, 0L, second as HashMap<String, String>)
            else -> {
                val client = first as RealtimeConfigClient
                val connectionTask = second as PendingTask
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var responseCode: Int? = null

                // Closes the streams and decides between reconnecting and reporting the error.
                fun finishAttempt() {
                    client.closeStreams(inputStream, errorStream)
                    synchronized(client) {
                        client.connecting = false
                    }
                    val code = responseCode
                    val retryable = !client.inBackground &&
                        (code == null || RealtimeConfigClient.isRetryableStatus(code))
                    // Backoff is updated only in the foreground and only when the status is
                    // missing or counts as retryable.
                    if (retryable) {
                        client.updateBackoff(Date(System.currentTimeMillis()))
                    }
                    // A 200 response that later ended also leads to a reconnect.
                    if (retryable || code!! == 200) {
                        client.scheduleReconnect()
                    } else {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            code
                        )
                        val detail = if (code == 403) {
                            RealtimeConfigClient.readErrorMessage(client.connection!!.errorStream)
                        } else {
                            message
                        }
                        FirebaseRemoteConfigServerException(code, 0, detail)
                        client.onConnectionError()
                    }
                }

                try {
                    try {
                        if (!connectionTask.succeeded()) {
                            throw IOException(connectionTask.failure())
                        }
                        val connection = connectionTask.result() as HttpURLConnection
                        client.connection = connection
                        inputStream = connection.inputStream
                        errorStream = connection.errorStream
                        responseCode = connection.responseCode
                        if (responseCode == 200) {
                            synchronized(client) {
                                // A 200 response restores the full retry budget of 8 and clears
                                // the stored backoff before the auto-fetcher starts.
                                client.retriesRemaining = 8
                            }
                            client.metadataStore.setBackoff(0, FetchMetadataStore.RESET_TIME)
                            val autoFetcher = client.createAutoFetcher(connection)
                            client.autoFetcher = autoFetcher
                            autoFetcher.start()
                        }
                    } catch (e: IOException) {
                        // In the background a connection error is not logged; the retry budget is
                        // refilled to 8 instead.
                        if (client.inBackground) {
                            synchronized(client) {
                                client.retriesRemaining = 8
                            }
                        } else {
                            Log.d(
                                "FirebaseRemoteConfig",
                                "Exception connecting to real-time RC backend. Retrying the connection...",
                                e
                            )
                        }
                    }
                } catch (e: Throwable) {
                    finishAttempt()
                    throw e
                }
                finishAttempt()
                // These fields are cleared only on the normal path; when an exception propagates
                // they keep their values.
                client.connection = null
                client.autoFetcher = null
                return TaskUtils.forResult(null)
            }
        }
    }

    override fun handle(event: SinkEvent?) {
        val firstSink = first as EventSink
        val secondSink = second as EventSink
        // The event goes to both sinks, always first then second. If the first throws, the second
        // never receives it.
        firstSink.handle(event)
        secondSink.handle(event)
    }

    override fun onSuccess(value: Any?): PendingTask {
        val cache = first as ConfigCache
        val container = second as ConfigContainer
        // The container is cached under the cache's own lock. Callers get a separate completed
        // task that holds the same container.
        synchronized(cache) {
            cache.cachedTask = TaskUtils.forResult(container)
        }
        return TaskUtils.forResult(container)
    }

    override fun invoke(listener: Any?) {
        // Each kind pairs an event time with one payload type. Any kind not listed is treated as a
        // cue group, so a wrong kind fails with a cast error.
        when (kind) {
            7 -> DefaultAnalyticsCollector.H(
                first as AnalyticsListener.EventTime,
                second as PlaybackParameters,
                listener as AnalyticsListener
            )
            8 -> DefaultAnalyticsCollector.a(
                first as AnalyticsListener.EventTime,
                second as TrackSelectionParameters,
                listener as AnalyticsListener
            )
            9 -> DefaultAnalyticsCollector.c0(
                first as AnalyticsListener.EventTime,
                second as Player.Commands,
                listener as AnalyticsListener
            )
            11 -> DefaultAnalyticsCollector.g(
                first as AnalyticsListener.EventTime,
                second as AudioAttributes,
                listener as AnalyticsListener
            )
            12 -> DefaultAnalyticsCollector.D(
                first as AnalyticsListener.EventTime,
                second as Metadata,
                listener as AnalyticsListener
            )
            13 -> DefaultAnalyticsCollector.w(
                first as AnalyticsListener.EventTime,
                second as Tracks,
                listener as AnalyticsListener
            )
            14 -> DefaultAnalyticsCollector.e0(
                first as AnalyticsListener.EventTime,
                second as KeyRequestInfo,
                listener as AnalyticsListener
            )
            15 -> DefaultAnalyticsCollector.L(
                first as AnalyticsListener.EventTime,
                second as List<*>,
                listener as AnalyticsListener
            )
            16 -> DefaultAnalyticsCollector.z(
                first as AnalyticsListener.EventTime,
                second as DeviceInfo,
                listener as AnalyticsListener
            )
            17 -> DefaultAnalyticsCollector.p(
                first as AnalyticsListener.EventTime,
                second as VideoSize,
                listener as AnalyticsListener
            )
            else -> DefaultAnalyticsCollector.j0(
                first as AnalyticsListener.EventTime,
                second as CueGroup,
                listener as AnalyticsListener
            )
        }
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        // This is the iteration-finished variant, called with the accumulated event flags.
        DefaultAnalyticsCollector.A(
            first as DefaultAnalyticsCollector,
            second as Player,
            listener as AnalyticsListener,
            flags
        )
    }

    override fun onActivityResult(result: Any?) {
        val condition = first as FinishCondition
        val fragment = second as OnboardingEndFragment
        val outcome = result as LaunchOutcome
        // The condition is evaluated on every result, even when the outcome is accepted. The
        // fragment completes when either the outcome was accepted or the condition holds.
        val satisfied = condition.check.invoke() as Boolean
        if (!outcome.accepted && !satisfied) {
            return
        }
        fragment.complete()
    }

    override fun onResult(result: Any?) {
        val placementId = first as String
        val callback = second as (SelnodexFlow?) -> Unit
        val selnodexResult = result as SelnodexResult<*>
        when (selnodexResult) {
            is SelnodexResult.Success -> {
                val flow = selnodexResult.value as SelnodexFlow
                val logger = Logs.logger
                logger.debug("getFlow: $flow")
                logger.debug(
                    "getFlow: %s supports locales %s",
                    placementId,
                    flow.remoteConfigs.joinToString { it.locale }
                )
                // On both branches the callback runs exactly once, with the flow on success and
                // null on error.
                callback.invoke(flow)
            }
            is SelnodexResult.Error -> {
                Logs.logger.error(selnodexResult.error, "getFlow error")
                callback.invoke(null)
            }
        }
    }

    override fun create(container: DependencyContainer): Any {
        val name = first as String
        when (kind) {
            2 -> {
                val component = second as ComponentEntry
                try {
                    // The factory runs inside a trace section named after the component. `finally`
                    // ends the section even when the factory throws.
                    Trace.beginSection(name)
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val extractor = second as PlatformInfoExtractor
                val context = container.get(Context::class.java) as Context
                // The value is left at its initial value when applicationInfo is null, when no
                // feature matches, or when no installer is recorded.
                var value = ""
                when (extractor.kind) {
                    26 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            value = applicationInfo.targetSdkVersion.toString()
                        }
                    }
                    27 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            value = applicationInfo.minSdkVersion.toString()
                        }
                    }
                    28 -> {
                        // The checks run in order and the first matching feature wins. A device
                        // that reports both television and watch is labelled "tv". The embedded
                        // feature is queried only on API 26 and above.
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            value = "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto"
                        } else if (Build.VERSION.SDK_INT >= 26 &&
                            context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                        ) {
                            value = "embedded"
                        }
                    }
                    else -> {
                        val installerPackageName =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) {
                            // The installer package name is passed through
                            // FirebaseCommonRegistrar.a before it is stored.
                            value = FirebaseCommonRegistrar.a(installerPackageName)
                        }
                    }
                }
                return VersionEntry(name, value)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val pager: View = first as ViewPager2
        val tabs: View = second as TabLayout
        // Combined inset type mask.
        val bars = insets.impl.getInsets(647)
        val pagerParams = pager.layoutParams as ViewGroup.MarginLayoutParams
        // The pager gets only the top inset and the tabs only the bottom one. Assigning
        // layoutParams back makes each view request a new layout with the new margins.
        pagerParams.topMargin = bars.top
        pager.layoutParams = pagerParams
        val tabsParams = tabs.layoutParams as ViewGroup.MarginLayoutParams
        tabsParams.bottomMargin = bars.bottom
        tabs.layoutParams = tabsParams
        // The insets are reported as consumed after these two margins are applied.
        return WindowInsetsWrapper.CONSUMED
    }

    override fun release(fence: SyncFenceWrapper?) {
        // The kind picks which frame owner learns that the buffer is free. The fence may be null
        // and is passed on unchanged.
        when (kind) {
            0 -> {
                val processor = first as BitmapToHardwareBufferProcessor
                BitmapToHardwareBufferProcessor.j(second as HardwareBuffer, fence, processor)
            }
            1 -> BitmapToHardwareBufferProcessor.k(
                first as HardwareBufferFrame,
                second as HardwareBufferFrame,
                fence
            )
            else -> PacketConsumerToFrameProcessorAdapter.k(
                first as PacketConsumerToFrameProcessorAdapter,
                second as AsyncFrame,
                fence
            )
        }
    }
}

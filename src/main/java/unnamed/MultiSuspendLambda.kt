/*
 * Runs one of many suspend lambda bodies, chosen by kind, as a state machine that can be resumed.
 * invoke calls create to build a fresh instance with label 0, then runs invokeSuspend on that
 * instance. Each body reads its captured values from first and second. Before every suspending
 * call it sets label, and when the call returns COROUTINE_SUSPENDED it returns the same marker, so
 * the next invokeSuspend call enters the branch for that label. Values needed after a suspension
 * are saved in the mutable first field, because locals are lost between calls. The bodies cover
 * receive loops, flow collection, settings parsing, session fallback handling and saving media to
 * public storage.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import com.synetra.common.storage.OutOfStorageException
import com.synetra.videomasterpro.R
import java.io.File
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import org.json.JSONObject

/**
 * Several suspend lambda bodies sharing one class; [kind] selects the body that runs.
 */
public class MultiSuspendLambda(public @JvmField var first: Any?, public @JvmField val second: Any?, completion: Continuation<Any?>?, public @JvmField val kind: Int) :
    lj4(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the current body. A value of 0 means the body has not started yet. Each body
     * sets label to n just before a suspending call, so resuming with label n runs the code after
     * that call. Any label a body does not expect leads to the "call to 'resume' before 'invoke'"
     * error.
     */
    public @JvmField var label = 0

    /**
     * Leaves first null. Only kind 12 is built this way; that body takes its state from second and
     * later uses first to hold the consumer while it waits.
     */
    public constructor(second: Any?, completion: Continuation<Any?>?, kind: Int) : this(null, second, completion, kind)

    /**
     * Builds a new instance with label 0 for each invocation, so this instance's label is never
     * reused. kind and second are always carried over. What goes into first depends on kind: the
     * kinds listed take the invocation argument, kind 12 starts with null, and every other kind
     * keeps the first captured here.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            // These bodies take the lambda argument as their first value.
            2, 3, 7, 8, 9, 10, 13, 18 -> MultiSuspendLambda(value, second, continuation, kind)
            12 -> MultiSuspendLambda(second, continuation, kind)
            else -> MultiSuspendLambda(first, second, continuation, kind)
        }
    }

    /**
     * Runs the body on the fresh copy made by create, never on this instance, so the copy holds
     * all label and first changes. p2 must be a Continuation, or the cast fails.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as MultiSuspendLambda
        if (kind == 1) {
            // The collected flow never completes, so this body only ever suspends.
            lambda.invokeSuspend(Unit)
            return COROUTINE_SUSPENDED
        }
        return lambda.invokeSuspend(Unit)
    }

    /**
     * Each branch first passes $result to it1.I when entered at label 0 or when resumed. The cases
     * after that differ by kind. Some bodies return the result of their last call directly, and
     * others return Unit or null once they finish.
     */
    public override fun invokeSuspend(`$result`: Any?): Any? {
        when (kind) {
            // Hands the captured Uri to the handler taken from the holder in first. Once that
            // finishes, whether at once or after a resume, the body returns Unit.
            0 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        val handler = (first as UriHandlerHolder).handler
                        label = 1
                        if (handler.handle(second as Uri, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            // Collects the flow in first with a MultiFlowCollector of kind 4 that wraps second. If
            // the collection ever returns, hv0.e() runs and the body returns null.
            1 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        label = 1
                        if ((first as kf4).collect(MultiFlowCollector(4, second as cw2), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                hv0.e()
                return null
            }

            // Starts a job with ep0.u in the scope from first, then receives one value from second
            // and returns it. job.e(null) runs once the receive finishes, and also when the
            // receive or the resumed result throws, so the job does not outlive this body.
            2 -> {
                val job: t72
                var received: Any? = null
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        job = ep0.u(first as CoroutineScope, null, null, l70(2, null, 13), 3)
                        try {
                            val channel = second as k00
                            // The job replaces the scope in first before the suspension, so the
                            // label 1 branch can read it back and call e on it.
                            first = job
                            label = 1
                            received = channel.g(this)
                            if (received === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            job.e(null)
                            throw e
                        }
                    }

                    1 -> {
                        job = first as t72
                        try {
                            it1.I(`$result`)
                            received = `$result`
                        } catch (e: Throwable) {
                            job.e(null)
                            throw e
                        }
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                job.e(null)
                return received
            }

            // Loops over events from owner.f while the scope stays active. step 0 means a receive
            // is needed, and step 1 means received already holds an event. Resuming at label 1
            // gives a received event; resuming at label 2 means owner.b has finished with the
            // previous event, so the loop returns to receiving. owner.g is set to null on every
            // exit: normal loop end, a failed resume, or an exception inside the loop.
            3 -> {
                val owner = second as jz0
                val scope: CoroutineScope
                var received: Any? = null
                var step: Int
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        scope = first as CoroutineScope
                        step = 0
                    }

                    1 -> {
                        scope = first as CoroutineScope
                        try {
                            it1.I(`$result`)
                        } catch (e: Throwable) {
                            owner.g = null
                            throw e
                        }
                        received = `$result`
                        step = 1
                    }

                    2 -> {
                        scope = first as CoroutineScope
                        try {
                            it1.I(`$result`)
                        } catch (e: Throwable) {
                            owner.g = null
                            throw e
                        }
                        step = 0
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                try {
                    // Receives and handles events while the scope stays active.
                    while (true) {
                        if (step == 0) {
                            if (!a05.L(scope.coroutineContext)) {
                                break
                            }
                            val channel = owner.f as k00
                            first = scope
                            label = 1
                            received = channel.g(this)
                            if (received === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        val event = received as lw2
                        // Both values come from owner.e's U and are computed again for each event.
                        // They are passed to owner.b together with owner.b's target and the event.
                        val sixDpPx = (owner.e as py0).U(6.0f)
                        val oneDpPx = (owner.e as py0).U(1.0f)
                        val target = owner.b as r24
                        // The scope is stored in first before each suspension, because the label 1
                        // and label 2 branches restore it from there.
                        first = scope
                        label = 2
                        if (owner.b(target, event, sixDpPx, oneDpPx, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        step = 0
                    }
                } catch (e: Throwable) {
                    owner.g = null
                    throw e
                }
                owner.g = null
                return Unit
            }

            // Calls f on the r24 in first with jz2.UserInput and the two-argument function in
            // second, then returns Unit.
            4 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        label = 1
                        if ((first as r24).f(jz2.UserInput,
                        second as kotlin.Function2<kotlin.Any?,
                        kotlin.Any?, kotlin.Unit>, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            // Suspends on fq2.k with 1000L before logging. The message states the same 1000 ms.
            // After the log it passes fi0(7) to n on the un3 in second.
            5 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        label = 1
                        if (fq2.k(1000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                tn2.g().c(ca5.a, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
                (second as un3).n(fi0(7))
                return Unit
            }

            // Returns whatever the function in first returns, including COROUTINE_SUSPENDED. label
            // is set to 1 first, so if that call suspends, the resume returns $result unchanged.
            6 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        label = 1
                        return (first as Function2<Any?, Any?, Any?>).invoke(second as ze3, this)
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return `$result`
            }

            // Builds a new sy2 with a LinkedHashMap copy of the map from the sy2 in first, plus
            // false. Only the copy is passed to the function in second. The copy is returned in
            // both cases: when the call completes at once, and, through first, after a resume.
            7 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        val it = first as sy2
                        val it2 = sy2(LinkedHashMap(it.a()), false)
                        first = it2
                        label = 1
                        if ((second as ip0).invoke(it2, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return it2
                    }

                    1 -> {
                        val it2 = first as sy2
                        it1.I(`$result`)
                        return it2
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            // Parses the fetched JSON in first and stores the result through the store in second's
            // e. All four fields start as null and are set only if app_quality exists and contains
            // the key. A JSONException is logged and leaves any fields already read in place.
            // Example: {"app_quality":{"sampling_rate":0.5}} gives sessionsEnabled null,
            // samplingRate 0.5, sessionTimeoutSeconds null, and a cache duration taken from ju3.g.
            8 -> {
                val settingsCache = second as ju3
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        val json = first as JSONObject
                        Log.d("FirebaseSessions", "Fetched settings: $json")
                        var sessionsEnabled: Boolean? = null
                        var samplingRate: Double? = null
                        var sessionTimeoutSeconds: Int? = null
                        var cacheDuration: Int? = null
                        if (json.has("app_quality")) {
                            val appQuality = json.get("app_quality") as JSONObject
                            try {
                                if (appQuality.has("sessions_enabled")) {
                                    sessionsEnabled = appQuality.get("sessions_enabled") as Boolean
                                }
                                if (appQuality.has("sampling_rate")) {
                                    samplingRate = appQuality.get("sampling_rate") as Double
                                }
                                if (appQuality.has("session_timeout_seconds")) {
                                    sessionTimeoutSeconds = appQuality.get("session_timeout_seconds") as Int
                                }
                                if (appQuality.has("cache_duration")) {
                                    cacheDuration = appQuality.get("cache_duration") as Int
                                }
                            } catch (e: JSONException) {
                                ha.h(Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e))
                            }
                        }
                        val store = settingsCache.e
                        // An absent cache_duration falls back to the default in ju3.g, so the
                        // stored j54 always has a cache duration.
                        val cacheDurationSeconds = cacheDuration ?: ju3.g
                        // The fetch time is read when the settings are stored, not when the JSON
                        // was fetched.
                        val fetchTime = bs4.a().c
                        label = 1
                        if (store.c(j54(sessionsEnabled, samplingRate, sessionTimeoutSeconds, cacheDurationSeconds, fetchTime), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            9 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        // Collects owner.h's flow with an ri1 of kind 4 that captures the owner
                        // and the scope from first.
                        val scope = first as CoroutineScope
                        val owner = second as hd
                        label = 1
                        (owner.h as gy2).a.collect(ri1(4, owner, scope), this)
                        // Collecting this flow never completes normally.
                        return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            // Runs the one-argument function in second with this continuation and returns its
            // result directly. Before that, it requires the kt4.n element in the scope's context
            // from first; if the element is absent, it throws an IllegalStateException with the
            // message shown.
            10 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        if ((first as CoroutineScope).coroutineContext[kt4.n] == null) {
                            error("Expected a TransactionElement in the CoroutineContext but none was found.")
                        }
                        label = 1
                        return (second as Function1<Continuation<*>, Any?>).invoke(this)
                    }

                    1 -> {
                        it1.I(`$result`)
                        return `$result`
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }

            // Runs a t84 block for the manager through b on manager.e, and returns Unit if that
            // succeeds. An Exception from the call or from the resumed result falls through to the
            // fallback steps below. failure is only read on those paths, and both of them assign
            // it.
            11 -> {
                val session = second as m54
                val manager = first as v84
                lateinit var failure: Exception
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        try {
                            val lock = manager.e
                            val block = t84(manager, null, 1)
                            label = 1
                            if (lock.b(block, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }

                    1 -> {
                        try {
                            it1.I(`$result`)
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }

                    2 -> {
                        it1.I(`$result`)
                        return Unit
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Fallback: after logging, it continues only if manager.d accepts the session. It
                // builds details from manager.b for the session's a, stores in manager.h a copy of
                // the session carrying those details, and starts the notifier task through ep0.u.
                // It then calls manager.e with FALLBACK.
                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
                if (!manager.d(session)) {
                    return Unit
                }
                val details = manager.b.a(session.a)
                manager.h = m54.a(session, details, null, null, 4)
                val notifier = manager.c
                ep0.u(kt1.d(notifier.e), null, null, b31(notifier, details, null), 3)
                // The label 2 branch only passes $result to it1.I and returns Unit, so the
                // fallback path does not run twice.
                label = 2
                return (if (manager.e(details.a, s84.FALLBACK, this) === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                })
            }

            // Message loop for the actor in second. The pending count in actor.q must be above
            // zero on entry, or the body fails with "Check failed.". step 0 receives a message
            // from actor.p, step 1 passes it to actor.o, and step 2 decrements the count. The loop
            // runs again until the decrement reaches zero. Example: with a count of 3 and no other
            // change to it, three messages are handled and the body returns Unit.
            12 -> {
                val actor = second as k63
                lateinit var consumer: Function2<Any?, Any?, Any?>
                var received: Any? = null
                var step: Int
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        if (!((actor.q as xm5).n.let { it as AtomicInteger }.get() > 0)) {
                            error("Check failed.")
                        }
                        step = 0
                    }

                    1 -> {
                        consumer = first as Function2<Any?, Any?, Any?>
                        it1.I(`$result`)
                        received = `$result`
                        step = 1
                    }

                    2 -> {
                        it1.I(`$result`)
                        step = 2
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Handles queued messages until the pending count drops to zero.
                while (true) {
                    when (step) {
                        0 -> {
                            // a05.w is called on actor.n's context at the start of every round,
                            // before the receive.
                            a05.w((actor.n as CoroutineScope).coroutineContext)
                            consumer = actor.o as Function2<Any?, Any?, Any?>
                            val queue = actor.p as k00
                            // The consumer is stored in first across the receive, so the label 1
                            // resume can restore it and pass it the message.
                            first = consumer
                            label = 1
                            received = queue.g(this)
                            if (received === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 1
                        }

                        1 -> {
                            // Cleared before the consumer call, because the label 2 branch only
                            // needs the decrement and does not read first.
                            first = null
                            label = 2
                            if (consumer.invoke(received, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 2
                        }

                        else -> {
                            if ((actor.q as xm5).n.let { it as AtomicInteger }.decrementAndGet() == 0) {
                                return Unit
                            }
                            step = 0
                        }
                    }
                }
            }

            // Calls vl4.d on the oj3 in first with an o70 and an nb4, both built over the tb4 in
            // second, this continuation and 3. It returns Unit once that call finishes.
            13 -> {
                val tb = second as tb4
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        label = 1
                        if (vl4.d(first as oj3, o70(tb, null, 1), nb4(tb, 2), this, 3) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            14 -> {
                val state = first as tb4
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        // j is true while the call below runs and is set back to false after it
                        // returns or fails.
                        state.j.setValue(true)
                        try {
                            val scrollable = state.o
                            val callback = state.n
                            label = 1
                            // Runs an nz2 through kt1.k, built from jz2.UserInput, state.o, the xf
                            // in second and state.n.
                            if (kt1.k(nz2(jz2.UserInput, scrollable, second as xf, callback, null), this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            state.j.setValue(false)
                            throw e
                        }
                    }

                    1 -> {
                        try {
                            it1.I(`$result`)
                        } catch (e: Throwable) {
                            state.j.setValue(false)
                            throw e
                        }
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                state.j.setValue(false)
                return Unit
            }

            // Calls ue.a on the ue found in the a60 in first, with 0.0f and the jg in second as
            // its arguments.
            15 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        val animation = (first as a60).c as ue
                        label = 1
                        if (ue.a(animation, 0.0f, second as jg, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            // Runs two calls in a fixed order: z on the t72 in first, then d on the om3 in second.
            // d starts only after z has completed, either at once or through the label 1 resume.
            // Resuming at label 2 ends the body.
            16 -> {
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        label = 1
                        if ((first as t72).z(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    2 -> {
                        it1.I(`$result`)
                        return Unit
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                label = 2
                return (if ((second as om3).d(this) === COROUTINE_SUSPENDED) {
                    COROUTINE_SUSPENDED
                } else {
                    Unit
                })
            }

            // Invokes the Function0 in second once after tracker.b finishes, whether it completes
            // at once, completes after a resume, or throws. When it throws, the Function0 runs
            // before the exception is rethrown.
            17 -> {
                val function0 = second as Function0<*>
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        try {
                            val tracker = first as zv4
                            label = 1
                            val b = tracker.b(this)
                            if (b === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (th: Throwable) {
                            function0.invoke()
                            throw th
                        }
                    }

                    1 -> {
                        try {
                            it1.I(`$result`)
                        } catch (th: Throwable) {
                            function0.invoke()
                            throw th
                        }
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                function0.invoke()
                return Unit
            }

            // Emits the value captured in first to the yh1 in second. first is cleared before the
            // emit, so this instance no longer holds the value. On resume, value is read as null,
            // but that path does not use it.
            18 -> {
                val value = first
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        first = null
                        label = 1
                        if ((second as yh1).emit(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            // Extracts the audio of the Uri in second into "_original_extracted_audio.aac" inside
            // the view model's workDir. It collects the resulting flow with a MultiFlowCollector
            // of kind 6 over the view model. An OutOfStorageException, thrown while building the
            // flow or from the resumed result, is reported for "Import" and triggers
            // onImportError. Other exceptions pass through. A null context fails in
            // requireNonNull, before the try block.
            19 -> {
                val viewModel = first as EditorViewModel
                val workDir: File = viewModel.workDir
                lateinit var failure: OutOfStorageException
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        val knownTypes = KnownMediaTypes.all
                        val file = File(workDir, "_original_extracted_audio.aac")
                        val request = AudioExtractRequest(Objects.requireNonNull(viewModel.context))
                        try {
                            val q = x90.i(ExtractAudioAction(second as Uri, file, request, null))
                            label = 1
                            return if (q.collect(MultiFlowCollector(6, viewModel), this) === COROUTINE_SUSPENDED) {
                                COROUTINE_SUSPENDED
                            } else {
                                Unit
                            }
                        } catch (e: OutOfStorageException) {
                            failure = e
                        }
                    }

                    1 -> {
                        try {
                            it1.I(`$result`)
                            return Unit
                        } catch (e: OutOfStorageException) {
                            failure = e
                        }
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                StorageUtils.reportOutOfStorage("Import", workDir, failure)
                viewModel.onImportError()
                return Unit
            }

            // Prepares the selected video's files, then copies the file to public storage and
            // reports the outcome through events. saveResult is a SaveSucceeded, outOfStorage or
            // failed. Each outcome sends its own event under a separate label, and labels 2, 3 and
            // 4 all resume into a branch that only returns Unit.
            20 -> {
                val outOfStorage = SaveOutOfStorage
                val failed = SaveFailed
                val a: Video = (second as VideoSelection).video
                val viewModel = first as EditorViewModel
                val events = viewModel.events
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        val files = ym0.B(a.file)
                        label = 1
                        if (viewModel.prepareFiles(files, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        it1.I(`$result`)
                    }

                    2, 3, 4 -> {
                        it1.I(`$result`)
                        return Unit
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val context: Context = viewModel.context
                val displayName = viewModel.folderName
                val file = a.file
                val mimeType = a.mimeType
                // z picks the target. Example: with z true and a folderName of "Clips", concat is
                // "Music/Clips" and uri is the audio collection. With z false it is "DCIM/Clips"
                // and the video collection.
                val z = hh4.g0(mimeType, "audio")
                val concat = (if (z) Environment.DIRECTORY_MUSIC else Environment.DIRECTORY_DCIM) + "/" + displayName
                val uri: Uri = if (z) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                wq4.a.a("copyToPublicStorage: publicDir=$concat, contentUri=$uri")
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                val saveResult: Any = try {
                    // Any exception from the free-space check or the copy is caught below. It is
                    // sorted by StorageErrors.isOutOfStorage into outOfStorage, or is logged and
                    // counted as failed.
                    StorageUtils.ensureFreeSpace(externalStorageDirectory, file.length())
                    // Below API level 29 the copy goes to an absolute directory under external
                    // storage. From 29 on, concat is passed as a relative path.
                    val media = if (Build.VERSION.SDK_INT < 29) {
                        PublicStorage.copyToDirectory(context, uri, File(externalStorageDirectory, concat), file, mimeType)
                    } else {
                        PublicStorage.copyToRelativePath(context, uri, concat, file, mimeType)
                    }
                    // A null media result from either copy method counts as failed, the same as a
                    // caught non-storage exception.
                    if (media != null) {
                        SaveSucceeded(media)
                    } else {
                        failed
                    }
                } catch (e: Exception) {
                    if (StorageErrors.isOutOfStorage(e)) {
                        StorageUtils.reportOutOfStorage("Save to " + concat, externalStorageDirectory, e)
                        outOfStorage
                    } else {
                        wq4.a.e(e, "Failed to save $file to $concat")
                        failed
                    }
                }
                if (saveResult is SaveSucceeded) {
                    val path = saveResult.media.path
                    val uiState = viewModel.uiState
                    // Records the saved path on the current video selection, retrying on concurrent updates.
                    do {
                        // If the current selection is not a VideoSelection, i is called with the
                        // current state as both arguments, so no selection is changed.
                        val current = uiState.getValue()
                        var updated = current as EditorUiState
                        val selection = updated.selection
                        val videoSelection = if (selection is VideoSelection) selection else null
                        if (videoSelection != null) {
                            updated = EditorUiState.copyDefault(updated, false, false, null, VideoSelection.copyDefault(videoSelection, path, 5), null, null, null, 119)
                        }
                    } while (!uiState.i(current, updated))
                    // The label records which event was sent, so a resume can return Unit without
                    // sending again.
                    label = 2
                    if (events.send(this, MessageEvent("Saved to " + path)) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                } else if (saveResult == outOfStorage) {
                    label = 3
                    if (events.send(this, OutOfStorageEvent) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                } else {
                    if (saveResult != failed) {
                        sf1.i()
                        return null
                    }
                    val message = MessageEvent("Failed to save file")
                    label = 4
                    if (events.send(this, message) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
            }

            else -> {
                // Any kind not listed above runs this body. It waits on mt0.p over recomposer.u
                // with an sq0. Whether it completes or throws, it clears the view's
                // composition-context tag, but only if k95.a still returns this recomposer, so a
                // tag pointing to a different value is left alone.
                val recomposer = first as ir3
                val view = second as View
                when (label) {
                    0 -> {
                        it1.I(`$result`)
                        try {
                            label = 1
                            val value = mt0.p(recomposer.u, sq0(2, null, 1), this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            if (k95.a(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }

                    1 -> {
                        try {
                            it1.I(`$result`)
                        } catch (e: Throwable) {
                            if (k95.a(view) === recomposer) {
                                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                            }
                            throw e
                        }
                    }

                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                if (k95.a(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
        }
    }
}

package unnamed

import com.synetra.media.FileInfo

import java.io.File

import kotlin.Unit

/**
 * One state machine for cases 0 to 8, chosen by caseIndex. The five untyped slots hold each case's
 * inputs, and cases 4 and 5 also use them to keep locals across a suspension.
 */
class MultiTaskCoroutine(
    var receiver: Any?,
    var subject: Any?,
    var callback: Any?,
    var holder: Any?,
    val extra: Any?,
    completion: vj0?,
    val caseIndex: Int,
) : lj4(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * Case 4 keeps the recomposer in callback, the runner in holder and the applier in extra.
     */
    constructor(recomposer: ir3, runner: hr3, applier: zd, completion: vj0?) :
        this(null, null, recomposer, runner, applier, completion, 4)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: vj0?, index: Int) :
        this(null, first, second, third, fourth, completion, index)

    /**
     * Case 6 keeps the detector in subject, onEvent in callback, the handler in holder and the
     * scope in extra.
     */
    constructor(detector: oj3, handler: wq1, onEvent: Function1<*, *>, gestureScope: om3, completion: vj0?) :
        this(null, detector, onEvent, handler, gestureScope, completion, 6)

    /**
     * Case 5 keeps the calculation in extra; the collector arrives later through create.
     */
    constructor(calculation: Function0<*>, completion: vj0?) :
        this(null, null, null, null, calculation, completion, 5)

    override fun invoke(value: Any?, continuation: Any?): Any? {
        val suspended = ol0.COROUTINE_SUSPENDED
        return when (caseIndex) {
            // Cases 0 and 5 can only end by suspending or throwing, so invoke reports suspension
            // without looking at the body's result.
            0, 5 -> {
                (create(value, continuation as vj0?) as MultiTaskCoroutine).invokeSuspend(Unit)
                suspended
            }

            else -> (create(value, continuation as vj0?) as MultiTaskCoroutine).invokeSuspend(Unit)
        }
    }

    /**
     * Most cases store value in receiver; case 5 stores it in holder as the collector. Cases 2, 3,
     * 7 and the default copy the current receiver and ignore value.
     */
    override fun create(value: Any?, completion: vj0?): vj0 {
        when (caseIndex) {
            0 -> {
                val coroutine = MultiTaskCoroutine(subject, callback, holder, extra, completion, 0)
                coroutine.receiver = value
                return coroutine
            }

            1 -> {
                val coroutine = MultiTaskCoroutine(subject, callback, holder, extra, completion, 1)
                coroutine.receiver = value
                return coroutine
            }

            2 -> return MultiTaskCoroutine(receiver, subject, callback, holder, extra, completion, 2)
            3 -> return MultiTaskCoroutine(receiver, subject, callback, holder, extra, completion, 3)
            4 -> {
                val coroutine = MultiTaskCoroutine(callback as ir3, holder as hr3, extra as zd, completion)
                coroutine.receiver = value
                return coroutine
            }

            5 -> {
                val coroutine = MultiTaskCoroutine(extra as Function0<*>, completion)
                coroutine.holder = value
                return coroutine
            }

            6 -> {
                val coroutine = MultiTaskCoroutine(subject as oj3, holder as wq1, callback as Function1<*, *>, extra as om3, completion)
                coroutine.receiver = value
                return coroutine
            }

            7 -> return MultiTaskCoroutine(receiver, subject, callback, holder, extra, completion, 7)
            else -> return MultiTaskCoroutine(receiver, subject, callback, holder, extra, completion, 8)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = ol0.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                val manager = holder as cc
                val host = subject as uc
                val failure: Throwable

                if (label != 0) {
                    if (label != 1) {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        it1.I(result)
                        // A normal resume is turned into a failure, so every exit except
                        // suspension reaches the cleanup that clears manager.c.
                        throw KotlinNothingValueException()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    it1.I(result)
                    val scope = receiver as nl0

                    val viewHandle = y22(host.h)
                    val session = bi2(host.h, zb(extra as qh2), viewHandle)

                    // The extra job is launched only while mh4.a is set.
                    if (mh4.a) ep0.u(scope, null, null, l(manager, viewHandle, null, 2), 3)

                    (callback as Function1<Any?, Any?>?)?.invoke(session)
                    // Assigned after the callback has seen the session, and kept only while host.a
                    // is running.
                    manager.c = session

                    // The session stays registered until the suspending call ends
                    try {
                        label = 1
                        host.a(session, this)
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Runs for both a synchronous throw from host.a and a failed resume.
                manager.c = null
                throw failure
            }

            1 -> {
                val target = holder as tz
                val node = callback as qi0
                val tracker = subject as jz4

                when (label) {
                    0 -> {
                        it1.I(result)
                        val scope = receiver as p24

                        // tracker.e must be set before tracker.a starts, since onEnd is built from
                        // the same tracker.
                        tracker.e = node.p0(target)

                        val onStart = m3(node, extra as t72, scope, 4)
                        val onEnd = pz(node, tracker, target, 1)

                        label = 1

                        if (tracker.a(onStart, onEnd, this) === suspended) return suspended
                    }

                    1 -> it1.I(result)
                    else -> {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }

            // ha.n(scope) runs on normal completion, on a failure before suspending and on a
            // failed resume. It is skipped only while suspended.
            2 -> {
                val scope = receiver as ai2
                when (label) {
                    1 -> {
                        try {
                            it1.I(result)
                        } catch (e: Throwable) {
                            ha.n(scope)
                            throw e
                        }
                    }

                    0 -> {
                        it1.I(result)

                        try {
                            val flow = x90.Q(fw(subject as cz2, 1))
                            val collector = u40(scope, callback as uo4, holder as eo4, extra as rz1, 2)

                            label = 1
                            if (flow.collect(collector, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            ha.n(scope)
                            throw e
                        }
                    }

                    else -> {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                ha.n(scope)
                return Unit
            }

            3 -> {
                when (label) {
                    1 -> it1.I(result)
                    0 -> {
                        it1.I(result)
                        val scope = receiver as iz

                        val value = subject as lo4
                        val layoutInput = (callback as ai2).a
                        val textLayout = (holder as dp4).a

                        val offsetMapping = extra as u73

                        // Set before the rect is computed, so a throw from the lookups still
                        // leaves label at 1.
                        label = 1

                        val offset = offsetMapping.r(lp4.d(value.b))

                        // Falls back to the previous character, or a unit-wide rect for empty text
                        val rect: mr3 = if (offset < textLayout.a.a.n.length) {
                            textLayout.b(offset)
                        } else {
                            // Offset 0 reaches this branch only when the text is empty. For text
                            // of length 5 and offset 5, the rect of index 4 is used instead.
                            if (offset == 0) {
                                val size = gn4.b(layoutInput.b, layoutInput.g, layoutInput.h)
                                // The fourth coordinate is the low 32 bits of the packed size from
                                // gn4.b.
                                mr3(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt())
                            } else {
                                textLayout.b(offset - 1)
                            }
                        }

                        val outcome = (scope as lz).a(rect, this)
                        if (outcome === suspended) return suspended
                    }

                    else -> {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                return Unit
            }

            // Starts this recomposer. It records the job and registers the apply observer and the
            // context, runs the block, and then undoes all of this on every exit path.
            4 -> {
                val observerHandle: cg0
                val job: t72
                var failure: Throwable? = null
                if (label == 0) {
                    it1.I(result)
                    // The job comes from this coroutine's own context, so the check below can tell
                    // this run from any other.
                    job = a05.D((receiver as nl0).o())
                    val recomposer = callback as ir3

                    // All three checks and the assignment of d happen under one lock, so two
                    // starts cannot both succeed.
                    synchronized(recomposer.c) {
                        val closeCause = recomposer.e
                        if (closeCause != null) {
                            throw closeCause
                        }

                        // Any state at or before ShuttingDown in enum order is rejected.
                        if ((recomposer.u.getValue() as fr3).compareTo(
                                fr3.ShuttingDown
                            ) <= 0
                        ) {
                            throw IllegalStateException("Recomposer shut down")
                        }

                        if (recomposer.d != null) {
                            throw IllegalStateException("Recomposer already running")
                        }

                        recomposer.d = job
                        if (recomposer.v() != null) {
                            ed0.a("called outside of runRecomposeAndApplyChanges")
                        }
                    }

                    val applyObserver = kc(6, callback as ir3)
                    ad4.b(ad4.a)

                    // Replaces the shared observer list under the ad4.c lock, so concurrent adds
                    // are not lost.
                    synchronized(ad4.c) {
                        ad4.h = g80.A0(ad4.h, applyObserver)
                    }
                    observerHandle = cg0(applyObserver, 4)

                    // Appends this recomposer's context to the shared ordered set
                    val context = (callback as ir3).x
                    // Retries until the compare-and-set succeeds, or until the context is already
                    // present. Each entry holds (previous, next) links. With only A the map is
                    // {A:(end,end)}; adding B gives {A:(end,B), B:(A,end)}, with first A and last
                    // B.
                    do {
                        val registry = ir3.y
                        val current = registry.getValue() as xg3
                        val endMarker = rn2.s

                        val entries = current.o
                        val updated = when {
                            entries.containsKey(context) -> current
                            current.isEmpty() -> {
                                val pg = entries.a(context, ok2(endMarker, endMarker))
                                xg3(context, context, pg)
                            }

                            else -> {
                                val last = current.n
                                val lastEntry = entries.get(last) as ok2

                                val pg = entries.a(last, ok2(lastEntry.a, context)).a(context, ok2(last, endMarker))
                                xg3(current.h, context, pg)
                            }
                        }

                    } while (current !== updated && !registry.i(current, updated))

                    try {
                        val activeRecomposer = callback as ir3
                        val list = synchronized(activeRecomposer.c) {
                            activeRecomposer.A()
                        }

                        // Each cr3 scope of the listed entries is handed to its own composition's
                        // q.
                        for (i in 0..<list.size) {
                            for (item in (list[i] as pd0).r.o) {
                                val scope = item as? cr3
                                if (scope != null) {
                                    val composition = scope.a
                                    if (composition != null) {
                                        composition.q(scope, null)
                                    }
                                }
                            }
                        }

                        val block = xf(holder as hr3, extra as zd, null, 19)
                        // Job and observer handle are saved in slots, so branch 1 can restore them
                        // after the resume.
                        receiver = job
                        subject = observerHandle
                        label = 1
                        if (kt1.k(block, this) === suspended) return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    if (label != 1) {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    observerHandle = subject as cg0
                    job = receiver as t72
                    try {
                        it1.I(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }

                // Cleanup runs after a normal finish and after a failure, before any failure is
                // rethrown.
                observerHandle.a()
                val recomposer = callback as ir3
                synchronized(recomposer.c) {
                    // d is cleared only if it still holds this run's job.
                    if (recomposer.d === job) {
                        recomposer.d = null
                    }

                    if (recomposer.v() != null) {
                        ed0.a("called outside of runRecomposeAndApplyChanges")
                    }
                }

                ng5.x((callback as ir3).x)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            5 -> {
                val calculation = extra as Function0<*>
                val collector: yh1
                val observer: p82
                val changes: o40
                var lastValue: Any? = null

                when (label) {
                    0 -> {
                        it1.I(result)
                        collector = holder as yh1
                        observer = p82(16, 0.toByte())
                        observer.n = na4()
                        changes = fc5.b(1, 6, null)
                    }

                    // Restores the locals that were saved into the slots before the last
                    // suspension.
                    1, 2, 3 -> {
                        lastValue = receiver
                        changes = callback as o40
                        observer = subject as p82
                        collector = holder as yh1
                    }

                    else -> {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Emits the computed value, then again each time a change notification yields a different one
                try {
                    if (label == 0) {
                        lastValue = observer.y(changes, calculation)
                        // Every suspension point first saves the locals and sets the label, so a
                        // resume can continue from that point.
                        holder = collector
                        subject = observer
                        callback = changes
                        receiver = lastValue
                        label = 1
                        if (collector.emit(lastValue, this) === suspended) return suspended
                    } else {
                        it1.I(result)
                    }

                    // A resume at label 2 means changes.g has already returned, so it is not
                    // awaited again.
                    if (label != 2) {
                        holder = collector
                        subject = observer
                        callback = changes
                        receiver = lastValue
                        label = 2
                        if (changes.g(this) === suspended) return suspended
                    }

                    do {
                        val newValue = observer.y(changes, calculation)
                        // Equal results are dropped. Values 3, 3, 4 emit 3 and then 4.
                        if (newValue != lastValue) {
                            holder = collector
                            subject = observer
                            callback = changes
                            receiver = newValue
                            label = 3
                            // receiver already holds newValue, so on resume that value becomes
                            // lastValue.
                            if (collector.emit(newValue, this) === suspended) {
                                break
                            }
                            lastValue = newValue
                        }
                        holder = collector
                        subject = observer
                        callback = changes
                        receiver = lastValue
                        label = 2
                    } while (changes.g(this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    // On any failure the change set is handed to the manager before it is
                    // disposed, then observer.n is cleared and the error is rethrown.
                    val manager: bv? = observer.n as bv?

                    if (manager != null) {
                        manager.i(changes)
                        manager.j()
                    }
                    val disposed: bv? = observer.n as bv?
                    if (disposed == null) {
                        al3.b("Called dispose on a manager that has been disposed of")
                    }
                    disposed!!.l()
                    observer.n = null
                    throw e
                }
            }

            6 -> {
                when (label) {
                    1 -> it1.I(result)
                    0 -> {
                        it1.I(result)
                        val directive = receiver as nl0
                        val detector = subject as oj3

                        val block =
                            rl4(directive, holder as wq1, callback as Function1<*, *>, extra as om3, null)
                        label = 1

                        if (d62.g(detector, block, this) === suspended) return suspended
                    }

                    else -> {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }

            7 -> {
                val scope = receiver as FileOperations
                val outcome: Any? = when (label) {
                    1 -> {
                        it1.I(result)
                        result
                    }

                    0 -> {
                        it1.I(result)

                        val marker = rn2(19)
                        val context = scope.context

                        val producer = l6(
                            subject as FileSource,
                            context,
                            callback as FileInfo,
                            marker,
                            holder as File,
                            null
                        )
                        val channelFlow = r40(producer, v71.h, -2, g00.SUSPEND, 0)
                        val completionAction = po0(extra as OperationListener, null, 9)
                        val observedFlow = fi1(channelFlow, completionAction, 3)
                        val terminalAction = sq0(2, null, 4)

                        label = 1

                        val state = mt0.p(observedFlow, terminalAction, this)
                        if (state === suspended) return suspended

                        state
                    }

                    else -> {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // Success maps through toResult. A failure with an error keeps its message and
                // lg4's flag; any other outcome gives (null, false).
                val state = outcome as OperationState
                return when (state) {
                    is OperationSucceeded -> FileOperations.toResult(state.output)
                    is OperationFailed -> {
                        val error = state.error
                        if (error != null) OperationResult(error.message, lg4.a(error)) else OperationResult(null, false)
                    }

                    else -> OperationResult(null, false)
                }
            }

            else -> {
                when (label) {
                    1 -> {
                        it1.I(result)
                        return result
                    }

                    0 -> {
                        it1.I(result)

                        val scope = receiver as FileOperations
                        val info = subject as FileInfo
                        val file = callback as File
                        val target = holder as FileTarget
                        val listener = extra as OperationListener

                        label = 1
                        // Suspends until one of the callbacks given to the session resumes this
                        // continuation.
                        val continuation = h30(1, ng5.r(this))
                        continuation.t()

                        val session = OperationSession(scope.context, du1(2, continuation, scope), sn3(continuation, 1), yz(3, listener))
                        // Launched on a scope built by kt1.d(wv0.o), not on this coroutine.
                        ep0.u(
                            kt1.d(wv0.o), null, null,
                            bc(session, target, info, file, null, 12),
                            3
                        )

                        // Either the value is returned at once or suspension is signalled. After a
                        // resume, branch 1 returns the result unchanged.
                        return continuation.q()
                    }

                    else -> {
                        i2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}

/*
 * Runs one suspend block in two variants picked by kind, sharing tracker, a state counter that
 * records where to resume, and a receiver slot. Kind 1 gets a TransactionConnection and first
 * calls inTransaction. If that returns true, it returns the empty set at once. Otherwise it hands
 * a fresh kind-0 instance to withTransaction, and kind 0 then forwards its TransactionBlockScope
 * to tracker.collectInvalidatedTables. invoke must run before invokeSuspend, because create is
 * what copies tracker and stores the receiver.
 */
package unnamed

import android.database.SQLException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Kind 0 collects the invalidated tables inside a transaction scope;
 * any other kind runs that collection in an immediate transaction on a connection.
 */
class DatabaseSuspendLambda(
    @JvmField val tracker: TableChangeTracker,
    vj: ContinuationHandle?,
    @JvmField val kind: Int
) : SuspendLambdaBase(2, vj), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 while the first suspending call is pending; kind 1 also uses 2
     * while withTransaction is pending. Any other value on resume reaches illegalState.
     */
    @JvmField
    var state: Int = 0

    /**
     * Holds the argument given to create; kind 1 clears it before withTransaction because only the
     * local connection is needed after that.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Each call builds a new instance so every run has its own state and receiver. Any nonzero
     * kind is normalized to 1.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return when (kind) {
            0 -> {
                val uv = DatabaseSuspendLambda(this.tracker, completion, 0)
                uv.receiver = value
                uv
            }
            else -> {
                val uv = DatabaseSuspendLambda(this.tracker, completion, 1)
                uv.receiver = value
                uv
            }
        }
    }

    /**
     * A first argument of the wrong type for the kind fails at the cast. The new instance starts
     * with Unit as its initial result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val a = Unit
        return when (kind) {
            0 -> {
                (create(p1 as TransactionBlockScope, (p2 as ContinuationHandle)) as DatabaseSuspendLambda)
                    .invokeSuspend((a))
            }
            else -> {
                (create(p1 as TransactionConnection, (p2 as ContinuationHandle)) as DatabaseSuspendLambda)
                    .invokeSuspend((a))
            }
        }
    }

    /**
     * Re-entered on every resume with the last suspending call's outcome in p0; throwOnFailure
     * rethrows a failure carried there.
     */
    override fun invokeSuspend(p0: Any?): Any? {
        val f = this.tracker
        val zVar = COROUTINE_SUSPENDED
        var any: Any? = p0
        when (kind) {
            0 -> {
                // Kind 0 has a single suspension point, so whatever collectInvalidatedTables
                // returns, COROUTINE_SUSPENDED or the set, is passed straight back.
                val n = state
                if (n != 0) {
                    if (n == 1) {
                        BundleUtils.throwOnFailure(any)
                    } else {
                        ErrorHelpers.illegalState("call to 'resume' before 'invoke' with coroutine")
                        any = null
                    }
                } else {
                    BundleUtils.throwOnFailure(any)
                    val scope = this.receiver as TransactionBlockScope
                    this.state = 1
                    any = f.collectInvalidatedTables(scope, this)
                }
                return any
            }
            else -> {
                val n = state
                val flowCollector: TransactionConnection
                if (n != 0) {
                    if (n != 1) {
                        // Resumed after withTransaction: an SQLException carried in the result
                        // becomes the empty set, otherwise the result is the collected set.
                        if (n == 2) {
                            try {
                                BundleUtils.throwOnFailure(any)
                            } catch (e: SQLException) {
                                return EmptySetHolder.instance
                            }
                            return any as Set<*>
                        }
                        ErrorHelpers.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after inTransaction, so the connection is read back from receiver,
                    // where the first step stored it.
                    flowCollector = this.receiver as TransactionConnection
                    BundleUtils.throwOnFailure(any)
                } else {
                    BundleUtils.throwOnFailure(any)
                    flowCollector = this.receiver as TransactionConnection
                    this.receiver = flowCollector
                    this.state = 1
                    any = flowCollector.inTransaction(this)
                    if (any === zVar) {
                        return zVar
                    }
                }
                // Already inside a transaction: nothing is collected.
                if (any as Boolean) {
                    return EmptySetHolder.instance
                }
                try {
                    val mode = TransactionMode.IMMEDIATE
                    val block = DatabaseSuspendLambda(f, null, 0)
                    this.receiver = null
                    // state must be 2 before the call so that a later resume enters the
                    // withTransaction branch rather than the inTransaction one.
                    this.state = 2
                    any = flowCollector.withTransaction(mode, block, this)
                    if (any === zVar) {
                        return zVar
                    }
                } catch (e: SQLException) {
                    // An SQLException thrown directly by withTransaction is handled the same way
                    // as one delivered on resume.
                    return EmptySetHolder.instance
                }
                return any as Set<*>
            }
        }
    }
}

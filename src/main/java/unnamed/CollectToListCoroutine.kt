/*
 * Runs one collection of a flow into a new list as a two-argument suspendable block, and its entry
 * and resume steps share the label field. invoke casts its arguments, builds a fresh instance with
 * the same indexCase through create, and starts that instance with invokeSuspend. The first step
 * passes the flow held by source to a ListCollector built from a new ArrayList, target and
 * indexCase, and moves label to 1 before collecting. A resume at label 1 rethrows a failed result
 * or ends with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * indexCase is copied into every instance that create makes and passed on to ListCollector; the
 * three branches below differ only in that value.
 */
class CollectToListCoroutine(
    val source: FlowSource,
    val target: ListTarget,
    completion: Continuation<Any?>?,
    val indexCase: Int
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds 0 before the flow is collected and 1 while waiting to be resumed after collect; any
     * other value reaches the illegal-state branch.
     */
    var label: Int = 0

    /**
     * Copies source, target and indexCase into a new instance bound to completion; value is not
     * stored, and the copy starts with label 0.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (indexCase) {
            0 -> CollectToListCoroutine(source, target, completion, 0)
            1 -> CollectToListCoroutine(source, target, completion, 1)
            else -> CollectToListCoroutine(source, target, completion, 2)
        }
    }

    /**
     * Each call runs on its own copy from create, so the label of this instance is never advanced
     * by invoke.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val collectScope = scope as CollectScope
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        return when (indexCase) {
            0 -> (create(collectScope, continuation) as CollectToListCoroutine).invokeSuspend(Unit)
            1 -> (create(collectScope, continuation) as CollectToListCoroutine).invokeSuspend(Unit)
            else -> (create(collectScope, continuation) as CollectToListCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspendedMarker = COROUTINE_SUSPENDED

        when (indexCase) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    } else {
                        // A failed result from collect is rethrown here; a successful one ends the
                        // block with Unit.
                        CommonHelpers.throwOnFailure(value)
                        return Unit
                    }
                } else {
                    CommonHelpers.throwOnFailure(value)
                    // A new list for each run, so separate runs never share collected items.
                    val destination = ArrayList<Any?>()
                    val sourceFlow = (source as FlowHolder).flow
                    val collector = ListCollector(destination, target, 0)

                    // label is set before collect so that a resume during or after collection
                    // lands in the label 1 branch and does not start a second collection.
                    label = 1
                    sourceFlow.collect(collector, this)
                    return suspendedMarker
                }
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    } else {
                        CommonHelpers.throwOnFailure(value)
                        return Unit
                    }
                } else {
                    CommonHelpers.throwOnFailure(value)
                    val destination = ArrayList<Any?>()
                    val sourceFlow = (source as FlowHolder).flow
                    val collector = ListCollector(destination, target, 1)

                    label = 1
                    sourceFlow.collect(collector, this)
                    return suspendedMarker
                }
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    } else {
                        CommonHelpers.throwOnFailure(value)
                        return Unit
                    }
                } else {
                    CommonHelpers.throwOnFailure(value)
                    val destination = ArrayList<Any?>()
                    val sourceFlow = (source as FlowHolder).flow
                    val collector = ListCollector(destination, target, 2)

                    label = 1
                    sourceFlow.collect(collector, this)
                    return suspendedMarker
                }
            }
        }
    }
}

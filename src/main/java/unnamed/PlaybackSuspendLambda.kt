/*
 * A three-argument suspend lambda that receives an om3 scope and an r73 position, copies them with
 * source and caseIndex into a fresh instance, then runs invokeSuspend. In label 0 it calls kt1.k
 * with the result of o(...) only when source.s is true and source.o is non-null. It returns
 * COROUTINE_SUSPENDED if that call suspends, and label 1 takes the later resume.
 */
package unnamed

import kotlin.Unit

class PlaybackSuspendLambda(val source: s, completion: vj0?, val caseIndex: Int) : lj4(3, completion), wq1 {
    var label = 0
    var pressScope: om3? = null
    var offset: Long = 0

    override fun invoke(scope: Any?, position: Any?, continuation: Any?): Any? {
        val gestureScope = scope as om3?
        val timestampValue = (position as r73).a
        val lambda = PlaybackSuspendLambda(source, continuation as vj0?, caseIndex).also {
            it.pressScope = gestureScope
            it.offset = timestampValue
        }
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = ol0.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                it1.I(result)
                val gestureScope = pressScope
                val position = offset
                val node = source
                // Only enabled nodes report the press to their interaction source
                if (node.s) {
                    // Set before the call so a resume lands in branch 1; when o is null, Unit is
                    // returned at once.
                    label = 1
                    val interactionSource = node.o
                    if (interactionSource != null) {
                        if (kt1.k(o(gestureScope, position, interactionSource, node, null), this) === suspended) {
                            return suspended
                        }
                    }
                }
            }
            1 -> it1.I(result)
            else -> {
                i2.o("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Unit
    }
}

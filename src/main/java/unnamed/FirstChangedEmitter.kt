/*
 * A three-argument suspend lambda that takes a collector and an array of latest values, and emits
 * the first element that is not ei0.a, or ei0.a itself when every element equals it or the array
 * is empty. invoke copies both arguments into a fresh instance and runs invokeSuspend, whose label
 * 0 scans and emits and whose label 1 handles the resume after a suspended emit.
 */
package unnamed

import kotlin.Unit

class FirstChangedEmitter(arity: Int, completion: vj0?) : lj4(arity, completion), wq1 {
    var label = 0
    var collector: yh1? = null
    var values: Array<Any?>? = null

    /**
     * A new instance per call keeps each invocation's collector, values and label apart.
     */
    override fun invoke(flowCollector: Any?, latest: Any?, continuation: Any?): Any? {
        val firstChangedEmitter = FirstChangedEmitter(3, continuation as vj0?)

        firstChangedEmitter.collector = flowCollector as yh1?
        firstChangedEmitter.values = latest as Array<Any?>?

        return firstChangedEmitter.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                it1.I(result)
                val target = collector
                val states = values as Array<gi0>
                val length = states.size
                var i = 0
                var changed: gi0? = null

                // Emits the first entry that differs from the default, or the default itself
                while (i < length) {
                    val candidate = states[i]
                    // Compared with equals; for [ei0.a, x, y] the loop stops at x and emits it.
                    if (candidate != ei0.a) {
                        changed = candidate
                        break
                    }
                    i++
                }
                // Set before emitting so that a resume after suspension takes branch 1 instead of
                // scanning again.
                label = 1
                val suspended = ol0.COROUTINE_SUSPENDED
                if (target!!.emit(changed ?: ei0.a, this) === suspended) {
                    return suspended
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

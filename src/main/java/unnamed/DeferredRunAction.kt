/*
 * Makes one call to source.execute with a DeferredRunStep built from the three flags. The type
 * decides which flag goes in as the argument and which goes into the step.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DeferredRunAction(private val type: Type, private val source: DeferredSource, private val willDo: Boolean, private val value: Boolean, private val handler: (Boolean) -> Unit, ) {
    enum class Type {
        DEFERRED, COMPLETION
    }

    suspend fun CoroutineScope.invoke(): Any? {
        when (type) {
            Type.DEFERRED -> {
                // The check is needed only when willDo is set and the source can't run or has no
                // result. The step index is 0.
                val needsCheck = (!source.canRun() || !source.hasResult()) && willDo
                return source.execute(
                    value,
                    DeferredRunStep(needsCheck, value, source, null, handler, 0)
                )
            }

            Type.COMPLETION -> {
                // willDo and value swap places compared with DEFERRED, and the step index is 1.
                return source.execute(
                    willDo,
                    DeferredRunStep(value, willDo, source, null, handler, 1)
                )
            }
        }

    }
}

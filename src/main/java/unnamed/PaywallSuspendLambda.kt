package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Each invoke runs the chosen load again, with no record of earlier runs.
 */
class PaywallSuspendLambda(
    val owner: DataLoader,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    // Variant 0 runs loadFirst, any other variant runs loadSecond
    override suspend fun invoke(p1: CoroutineScope) {
        when (variant) {
            0 -> owner.loadFirst()
            else -> owner.loadSecond()
        }
    }

}

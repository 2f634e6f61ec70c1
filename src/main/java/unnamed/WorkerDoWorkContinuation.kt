package unnamed

import androidx.work.CoroutineWorker

/** Variant 0 always fails with "Not implemented"; any other variant runs the worker's suspend task. */
class WorkerTask(val worker: CoroutineWorker, val variant: Int) {
    /**
     * Any nonzero variant, including negatives, delegates to the worker.
     */
    suspend operator fun invoke(): Any? {
        if (variant == 0) {
            throw IllegalStateException("Not implemented")
        }
        return worker.doWork()
    }
}

package com.synetra.media.utils

/**
 * Merges the progress of several steps into one fraction, each step weighted by its sink's weight,
 * and hands every new total to onProgress. For example, sinks of weight 5 and 9 at 1.0 and 0.0
 * give 5/14.
 */
class ProgressCollector(private val onProgress: (Float) -> Unit) {

    private val sinks = mutableListOf<WeightedSink>()

    fun createSink(weight: Int = 1): Sink = synchronized(sinks) {
        WeightedSink(weight).also { sinks.add(it) }
    }

    /** The sink's share no longer counts, so the other steps make up the whole. */
    fun removeSink(sink: Sink) {
        synchronized(sinks) { sinks.remove(sink) }
        update()
    }

    fun updateWeight(sink: Sink, weight: Int) {
        synchronized(sinks) { (sink as WeightedSink).weight = weight }
        update()
    }

    private fun update() {
        val total = synchronized(sinks) {
            val weights = sinks.sumOf { it.weight }
            if (weights == 0) 0f else sinks.sumOf { (it.progress * it.weight).toDouble() }.toFloat() / weights
        }
        onProgress(total)
    }

    private inner class WeightedSink(var weight: Int) : Sink {
        @Volatile
        var progress = 0f

        override fun publish(progress: Float) {
            this.progress = progress.coerceIn(0f, 1f)
            update()
        }

        override fun publish(progress: Int) {
            publish(progress / 100f)
        }
    }
}

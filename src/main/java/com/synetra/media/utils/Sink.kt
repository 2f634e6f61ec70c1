package com.synetra.media.utils

/**
 * Receives the progress of one step: a fraction (0.25f is a quarter) or a whole percentage (25).
 */
interface Sink {
    fun publish(progress: Float)

    fun publish(progress: Int)
}

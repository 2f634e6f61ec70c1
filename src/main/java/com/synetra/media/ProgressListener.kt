package com.synetra.media

/** Told the bytes copied so far; done is true on the last call, at the end of the source. */
interface ProgressListener {
    fun update(bytesRead: Long, done: Boolean)
}

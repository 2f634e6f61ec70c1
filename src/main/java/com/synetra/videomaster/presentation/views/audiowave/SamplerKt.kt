/*
 * Threading and byte helpers shared by Sampler. There is one main-looper handler and one
 * single-thread executor, so sampling jobs run one at a time in submission order.
 */
@file:JvmName("SamplerKt")

package com.synetra.videomaster.presentation.views.audiowave

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

val MAIN_THREAD = Handler(Looper.getMainLooper())

val SAMPLER_THREAD: ExecutorService = Executors.newSingleThreadExecutor()

/**
 * Copies other into the front of this array. Each later position is replaced by its own absolute
 * value, and an empty receiver yields a new empty array.
 */
fun ByteArray.paste(other: ByteArray): ByteArray {
    if (this.isEmpty()) return byteArrayOf()
    forEachIndexed { index, _ ->
        this[index] =
            if (index in other.indices) other[index]
            else this[index].abs
    }
    return this
}

// negating -128 would overflow, so it maps to 127
val Byte.abs: Byte
    get() = if (this == Byte.MIN_VALUE) {
        Byte.MAX_VALUE
    } else if (this < 0) {
        (-this).toByte()
    } else {
        this
    }

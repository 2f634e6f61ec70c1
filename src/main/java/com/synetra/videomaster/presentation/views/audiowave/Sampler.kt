/*
 * Shrinks a byte array to a requested length for waveform display. It averages the absolute values
 * of strided samples into output buckets. The async variant runs this on the shared single-thread
 * executor and delivers the result on the main looper.
 */
package com.synetra.videomaster.presentation.views.audiowave

import kotlin.math.floor
import kotlin.math.max

object Sampler {

    fun downSampleAsync(data: ByteArray, targetSize: Int, answer: (ByteArray) -> Unit) {
        SAMPLER_THREAD.submit {
            val result = downSample(data, targetSize)

            MAIN_THREAD.post {
                answer(result)
            }
        }
    }

    fun downSample(data: ByteArray, targetSize: Int): ByteArray {
        val result = ByteArray(targetSize)
        // The stride is a tenth of the input-per-output ratio, with a minimum of 1. For example,
        // 1000 bytes into 10 gives a stride of 10, while 50 into 10 gives 0.5, which floors to 0
        // and is raised to 1.
        val step = max(floor(data.size / targetSize / 10.0), 1.0).toInt()

        if (targetSize >= data.size)
            return result.paste(data)

        var count = 0f
        var sum = 0f
        var newX = 0

        // the range runs up to data.size; a bucket still open after the loop is flushed below
        (0..data.size step step).forEach { x ->
            val currentX = (targetSize.toLong() * x / data.size).toInt()

            // Sample x belongs to bucket targetSize*x/size. With 1000 bytes into 10 at stride 10,
            // x from 0 to 90 fills bucket 0 and x=100 starts bucket 1.
            if (newX == currentX) {
                count++
                sum += data[x].abs.toFloat()
            } else {
                result[newX] = (sum / count).toInt().toByte()
                count = 0f
                sum = 0f
                newX = currentX
            }
        }
        if (newX < targetSize && count > 0)
            result[newX] = (sum / count).toInt().toByte()
        return result
    }
}

/*
 * Holds a waveform's two byte arrays and its peak volume, with equality and hashing by array
 * contents instead of array identity.
 */
package com.synetra.audiowave

data class WaveformData(val highWaveform: ByteArray, val averageWaveform: ByteArray, val peakVolumeDb: Float){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaveformData) return false
        return peakVolumeDb == other.peakVolumeDb && highWaveform.contentEquals(other.highWaveform) && averageWaveform.contentEquals(other.averageWaveform)
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, so equal instances always hash equally.
        var result = peakVolumeDb.hashCode()
        result = 31 * result + highWaveform.contentHashCode()
        result = 31 * result + averageWaveform.contentHashCode()
        return result
    }
}

// Stand-in for the native audio engine (the app's audio player/renderer library, which no registry
// serves): a plain device that holds what the app sets (the loaded file, play state, position,
// gain, effects switch and equalizer values) and makes no sound.
package com.synetra.engine

import java.io.File

class NativeAudioEngine {
    var sampleRate = 0
        private set
    var bufferSize = 0
        private set

    /** The audio file loaded with initAudioPlayer, null before that and after release. */
    var audioFile: String? = null
        private set
    var isPlaying = false
        private set

    /** Playback position in milliseconds. */
    var positionMs = 0.0
        private set

    /** Linear output gain. */
    var gain = 1f
        private set

    /** False while effects are switched off (the untouched sound is heard). */
    var fxEnabled = true
        private set

    /** The six bands as last set: on, level, frequency and Q of each. */
    val bandOn = BooleanArray(6)
    val bandLevel = FloatArray(6)
    val bandFreq = FloatArray(6)
    val bandQ = FloatArray(6)

    /** Loads a file; the position goes back to the start and playback is paused. */
    fun initAudioPlayer(sampleRate: Int, bufferSize: Int, audioFilePath: String) {
        this.sampleRate = sampleRate
        this.bufferSize = bufferSize
        audioFile = audioFilePath
        positionMs = 0.0
        isPlaying = false
    }

    fun onPlayPause(play: Boolean) {
        isPlaying = play && audioFile != null
    }

    fun onPositionChanged(positionMs: Double) {
        this.positionMs = positionMs
    }

    fun onChangeVolumeGain(gain: Float) {
        this.gain = gain
    }

    fun onFxOff() {
        fxEnabled = false
    }

    fun onFxSelect() {
        fxEnabled = true
    }

    fun onStopPlaying() {
        isPlaying = false
    }

    /** Unloads the file and stops. */
    fun release() {
        isPlaying = false
        audioFile = null
    }

    fun eqSettings(
        band1On: Boolean, band2On: Boolean, band3On: Boolean, band4On: Boolean, band5On: Boolean, band6On: Boolean,
        band1Level: Float, band2Level: Float, band3Level: Float, band4Level: Float, band5Level: Float, band6Level: Float,
        band1Freq: Float, band2Freq: Float, band3Freq: Float, band4Freq: Float, band5Freq: Float, band6Freq: Float,
        band1Q: Float, band2Q: Float, band3Q: Float, band4Q: Float, band5Q: Float, band6Q: Float,
    ) {
        booleanArrayOf(band1On, band2On, band3On, band4On, band5On, band6On).copyInto(bandOn)
        floatArrayOf(band1Level, band2Level, band3Level, band4Level, band5Level, band6Level).copyInto(bandLevel)
        floatArrayOf(band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq).copyInto(bandFreq)
        floatArrayOf(band1Q, band2Q, band3Q, band4Q, band5Q, band6Q).copyInto(bandQ)
    }

    /**
     * Renders inputFile with the volume and the six bands into outputFileName and returns the
     * status: 0 when written, 1 when the storage is full, another code on any other failure. The
     * stand-in writes the input audio as it is (it applies no processing).
     */
    fun saveFinalAudio(
        inputFile: String?, outputFileName: String?, filterIndex: Int, volume: Float,
        band1On: Boolean, band2On: Boolean, band3On: Boolean, band4On: Boolean, band5On: Boolean, band6On: Boolean,
        band1Level: Float, band2Level: Float, band3Level: Float, band4Level: Float, band5Level: Float, band6Level: Float,
        band1Freq: Float, band2Freq: Float, band3Freq: Float, band4Freq: Float, band5Freq: Float, band6Freq: Float,
        band1Q: Float, band2Q: Float, band3Q: Float, band4Q: Float, band5Q: Float, band6Q: Float,
    ): Int = try {
        File(inputFile!!).copyTo(File(outputFileName!!), overwrite = true)
        0
    } catch (e: Exception) {
        if (e.message?.contains("No space left") == true) 1 else 3
    }
}

package com.synetra.videomaster.presentation.views

import com.synetra.audiowave.AudioWaveView
import com.synetra.audiowave.WaveformData

/** Shows the analysis' overview wave (peaks only) on the live program's wave view. */
fun AudioWaveView.setScaledData(overviewWave: ByteArray) = setRawData(WaveformData(overviewWave, overviewWave, 0f))

/** Progress in whole percent, 0 to 100. */
fun AudioWaveView.setProgress(percent: Int) {
    progress = percent.toFloat()
}

/*
 * Single callback that signals a sampling pass has finished.
 */
package com.synetra.videomaster.presentation.views.audiowave

interface OnSamplingListener {
    fun onComplete()
}

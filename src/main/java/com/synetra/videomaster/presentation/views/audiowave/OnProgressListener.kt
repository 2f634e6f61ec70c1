/*
 * Receives progress updates, with byUser flagging user-driven changes, plus tracking start and
 * stop.
 */
package com.synetra.videomaster.presentation.views.audiowave

interface OnProgressListener {
    fun onProgressChanged(progress: Float, byUser: Boolean)
    fun onStartTracking(progress: Float)
    fun onStopTracking(progress: Float)
}

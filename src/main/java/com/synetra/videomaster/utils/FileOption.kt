/*
 * Output destinations. openApp handles every value except SAVE by launching a companion app.
 */
package com.synetra.videomaster.utils

enum class FileOption {
    SAVE, AUDIO_FIX, AUDIO_MASTER, VIDEO_MASTER, VIDEO_VERB
}

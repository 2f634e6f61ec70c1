/*
 * A closed set of audio output formats, each pairing a file extension with its MIME type.
 */
package com.synetra.media.export

sealed class AudioFormat(val extension: String, val mimeType: String) {
    object Mp3 : AudioFormat("mp3", "audio/mpeg")
    object Aac : AudioFormat("aac", "audio/aac")
    object Wav : AudioFormat("wav", "audio/wav")
}

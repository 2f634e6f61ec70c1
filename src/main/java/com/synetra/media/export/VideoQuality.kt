/*
 * Closed choice between exporting a compressed video or the original unchanged.
 */
package com.synetra.media.export

sealed class VideoQuality {
    object Compress : VideoQuality()
    object Original : VideoQuality()
}

/*
 * The source of the video list that GetVideoList reads.
 */
package com.synetra.videomaster.domain.repository

import com.synetra.videomaster.domain.model.VideoFile

interface VideoRepository {
    fun requestVideoList(): List<VideoFile>
}

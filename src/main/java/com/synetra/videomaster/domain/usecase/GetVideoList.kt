/*
 * A use case that returns the repository's video list, called as getVideoList() through invoke.
 */
package com.synetra.videomaster.domain.usecase

import com.synetra.videomaster.domain.model.VideoFile
import com.synetra.videomaster.domain.repository.VideoRepository

class GetVideoList(private val videoRepository: VideoRepository) {
    operator fun invoke(): List<VideoFile> = videoRepository.requestVideoList()
}

/*
 * Fills one list row from a VideoFile: Glide loads the thumbnail from the video URI, and the date
 * and formatted duration go into text views. A click reports the video's URI and a long click
 * reports its display name.
 */
package com.synetra.videomaster.presentation.videolist

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.synetra.videomaster.databinding.VideoListItemBinding
import com.synetra.videomaster.domain.model.VideoFile
import com.synetra.videomaster.utils.click
import com.synetra.videomaster.utils.longClick
import com.synetra.videomaster.utils.toDuration

class VideoListViewHolder(
    private val binding: VideoListItemBinding,
    private val clickListener: (Uri) -> Unit,
    private val longClickListener: (String) -> Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(video: VideoFile) {
        Glide.with(itemView)
            .load(video.videoUri)
            .into(binding.videoimageView)

        binding.videoDate.text = video.date
        // A null duration leaves the text null, so the view shows nothing.
        binding.videoDuration.text = video.duration?.toDuration()

        // Listeners are set again on each bind, so a recycled row reports the video it now shows.
        itemView.click {
            clickListener(video.videoUri)
        }

        itemView.longClick {
            longClickListener(video.displayName)
        }
    }
}

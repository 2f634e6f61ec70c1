/*
 * Shows a list of VideoFile rows, each bound by a VideoListViewHolder that gets the same click and
 * long-click callbacks given to this adapter. attachData replaces the whole list at once.
 */
package com.synetra.videomaster.presentation.videolist

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synetra.videomaster.databinding.VideoListItemBinding
import com.synetra.videomaster.domain.model.VideoFile

class VideoListAdapter(
    private val clickListener: (Uri) -> Unit,
    private val longClickListener: (String) -> Boolean,
) : RecyclerView.Adapter<VideoListViewHolder>() {

    /**
     * Empty until attachData is called, so the list shows no rows at first.
     */
    private var videoList = listOf<VideoFile>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListViewHolder {
        return VideoListViewHolder(
            VideoListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            clickListener,
            longClickListener
        )
    }

    override fun onBindViewHolder(holder: VideoListViewHolder, position: Int) {
        holder.bind(videoList[position])
    }

    override fun getItemCount() = videoList.size

    fun attachData(videoList: List<VideoFile>) {
        // The given list is kept as passed, so onBindViewHolder reads from that same list.
        this.videoList = videoList
        // Every row is redrawn, with no per-item diff.
        notifyDataSetChanged()
    }
}

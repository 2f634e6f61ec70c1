/*
 * Loads the video list on the IO dispatcher and exposes it to observers only as read-only
 * LiveData.
 */
package com.synetra.videomaster.presentation.videolist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.synetra.videomaster.domain.model.VideoFile
import com.synetra.videomaster.domain.usecase.GetVideoList
import com.synetra.videomaster.presentation.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoListViewModel(
    private val getVideoList: GetVideoList
) : BaseViewModel() {

    private val _videoListListData = MutableLiveData<List<VideoFile>>()
    val videoListListData : LiveData<List<VideoFile>> get() = _videoListListData

    fun requestVideoList() {
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread.
            _videoListListData.postValue(getVideoList())
        }
    }

}

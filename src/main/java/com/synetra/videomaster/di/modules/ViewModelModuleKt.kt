/*
 * Builds a fresh VideoListViewModel on every request, with its argument resolved by Koin.
 */
package com.synetra.videomaster.di.modules

import com.synetra.videomaster.presentation.videolist.VideoListViewModel
import org.koin.dsl.module

val viewModelModule = module {
    factory { VideoListViewModel(get()) }
}

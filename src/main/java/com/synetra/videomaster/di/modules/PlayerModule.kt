package com.synetra.videomaster.di.modules

import com.synetra.engine.NativeAudioEngine
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.AnalysisState
import unnamed.AudioImportViewModel
import unnamed.AudioRenderer
import unnamed.AudioRendererImpl
import unnamed.ExportManager
import unnamed.PlaybackController

val playerModule = module {
    // One engine for the app: the player plays with it, the export renders with it.
    single { AudioRendererImpl(androidContext(), NativeAudioEngine()) } bind AudioRenderer::class
    single { ExportManager(androidContext()) }
    viewModel { PlaybackController(androidContext(), get()) }
    viewModel { AnalysisState(get()) }
    // The parameter is the uri of the video to import.
    viewModel { params -> AudioImportViewModel(androidApplication(), get(), params.get(), get()) }
}

/*
 * Registers one app-wide VideoRepository, built from the media-store repository with Koin's
 * Android context.
 */
package com.synetra.videomaster.di.modules

import com.synetra.videomaster.data.repository.VideoRepositoryImpl
import com.synetra.videomaster.domain.repository.VideoRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repositoryModule = module{
    single<VideoRepository> {
        VideoRepositoryImpl(androidContext())
    }
}

/*
 * Provides one shared GetVideoList, with its dependency resolved by Koin.
 */
package com.synetra.videomaster.di.modules

import com.synetra.videomaster.domain.usecase.GetVideoList
import org.koin.dsl.module

val useCaseModule = module {
    single { GetVideoList(get()) }
}

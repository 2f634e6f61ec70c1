/*
 * Runs at application startup. It plants a debug Timber tree, preloads paywall flows for one
 * placement and starts Koin with the repository, use-case, view-model and player modules. It then
 * configures the LegacyBilling singleton, assigning all its fields before entitlementsFlow is
 * seeded from isEntitled and before the asynchronous purchase refresh is launched.
 */
package com.synetra.videomaster

import android.app.Application
import android.content.Context
import com.selnodex.Selnodex
import com.synetra.videomaster.di.modules.playerModule
import com.synetra.videomaster.di.modules.repositoryModule
import com.synetra.videomaster.di.modules.useCaseModule
import com.synetra.videomaster.di.modules.viewModelModule
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber
import unnamed.BillingKeys
import unnamed.DefaultBillingConfig
import unnamed.LegacyBilling

class VideoMasterApp: Application() {
	override fun onCreate() {
		super.onCreate()

		// The tree is planted first so that the Timber.d call below is logged.
		Timber.plant( Timber.DebugTree() )

		// Paywalls
		val placements = arrayOf( "main-android-v2" )
		Timber.d( "initPaywalls: ${placements.joinToString()}" )
		// The empty callback discards whatever the preload reports.
		Selnodex.preloadFlows( placements.toList() ) { }

		// Dependency injection
		startKoin {
			androidContext( this@VideoMasterApp )
			modules( repositoryModule, useCaseModule, viewModelModule, playerModule )
		}

		// Legacy billing: feature key -> product ids
		val products = mapOf(
			"equalizer" to BillingKeys.equalizerProducts,
			"exports" to BillingKeys.exportsProducts
		)
		val context = applicationContext
		LegacyBilling.context = context
		LegacyBilling.entitlements = products
		LegacyBilling.seed = DefaultBillingConfig.seed
		LegacyBilling.preferences = context.getSharedPreferences( "legacy_billing", Context.MODE_PRIVATE )
		// Seeds one Boolean per feature key, for example {equalizer=isEntitled("equalizer"),
		// exports=isEntitled("exports")}, so observers have values before refreshPurchases runs in
		// LegacyBilling.scope.
		LegacyBilling.entitlementsFlow.value = products.keys.associateWith { LegacyBilling.isEntitled( it ) }
		LegacyBilling.scope.launch { LegacyBilling.refreshPurchases() }
	}
}

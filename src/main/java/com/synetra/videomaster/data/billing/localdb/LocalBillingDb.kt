/*
 * Room database for the stored subscription entitlements, built lazily as one shared instance.
 * When the version changes without a migration, the schema is dropped and recreated, and its rows
 * are lost.
 */
package com.synetra.videomaster.data.billing.localdb

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class LocalBillingDb: RoomDatabase() {

    abstract fun subscriptionTypeDao(): SubscriptionTypeDao

    companion object {
        @Volatile private var instance: LocalBillingDb? = null

        private const val DATABASE_NAME = "purchase_db"

        /**
         * The second null check inside synchronized stops two racing threads from each building a
         * database.
         */
        fun getInstance(context: Context): LocalBillingDb =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context.applicationContext).also {
                    instance = it
                }
            }

        private fun buildDatabase(appContext: Context) =
            Room.databaseBuilder(
                appContext,
                LocalBillingDb::class.java,
                DATABASE_NAME
            )
                .fallbackToDestructiveMigration()
                .build()
    }

}

/*
 * Keeps payment state in a private SharedPreferences file: one boolean per access-level name plus
 * the purchaser profile id. init must set sharedPreferences before any read or write. clear wipes
 * every key synchronously with commit, while the setters use the KTX edit block, which applies
 * asynchronously.
 */
package com.synetra.payments

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal object PaymentPreferences {

    /**
     * init, or PreferencesInitializer at startup, must run before any other member; otherwise the
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(
            "com.synetra.payments", Context.MODE_PRIVATE
        )
    }

    fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    fun isPremiumActive() = isAccessLevelActive("premium")
    /**
     * An access level that was never stored reads as false.
     */
    fun isAccessLevelActive(accessLevel: String) = sharedPreferences.getBoolean(accessLevel, false)
    fun setAccessLevelActive(accessLevel: String, active: Boolean) {
        sharedPreferences.edit() {
            putBoolean(accessLevel, active)
        }
    }

    fun getPurchaserProfileId() = sharedPreferences.getString("profile_id", null)
    fun setPurchaserProfileId(profileId: String?) {
        sharedPreferences.edit() {
            putString("profile_id", profileId)
        }
    }
}

/*
 * Defines fixed string identifiers as compile-time constants in one object, split into two groups
 * by name suffix.
 */
package com.synetra.videomaster.utils

object Constants {

    /**
     * Const vals are inlined into each caller at compile time, so a changed value needs those
     * callers recompiled.
     */
    const val UNLIMITED_VIDEO_EXPORTS_IN_APP_SKU = "full_access"
    const val UNLIMITED_EXPORTS_IN_APP_SKU = "exports_vm"
    const val EQUALIZER_IN_APP_SKU = "eq"

    const val EQUALIZER_SUBS_SKU = "custom_eq"
    const val UNLIMITED_EXPORT_SUBS_SKU = "unlimited_exports"
}

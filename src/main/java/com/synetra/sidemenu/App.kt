package com.synetra.sidemenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One app of the maker, as listed in APPS: its name, description and icon, its free package and
 * the optional paid one, and the links of its social pages (string resources).
 */
class App(
    @JvmField @StringRes val name: Int,
    @JvmField @StringRes val description: Int,
    @JvmField @DrawableRes val icon: Int,
    @JvmField val packageName: String,
    @JvmField val paidPackageName: String?,
    @JvmField @StringRes val twitter: Int,
    @JvmField @StringRes val facebook: Int,
    @JvmField @StringRes val instagram: Int,
    @JvmField @StringRes val tiktok: Int,
    @JvmField @StringRes val youtube: Int,
)

/*
 * Keeps a fixed catalog of apps for the side menu and matches it against the running package. Each
 * entry carries name, description and icon resources, a free package name, an optional paid
 * package name, and five link string resources. getSideMenuApps drops the entry whose free or paid
 * package equals the running one. getCurrentApp returns that same entry, or null when the running
 * package is not listed.
 */
package com.synetra.sidemenu

import android.content.Context

@JvmField
val APPS = listOf(
    App(
        R.string.side_menu_app_audiofix, R.string.side_menu_app_audiofix_description, R.drawable.side_menu_app_icon_audiofix,
        "com.synetra.audiofixpro", "com.synetra.audiofixpro.pro",
        R.string.audiofix_twitter_url, R.string.audiofix_facebook_url,
        R.string.audiofix_instagram_url, R.string.audiofix_tiktok_url, R.string.audiofix_youtube_url
    ),
    App(
        R.string.side_menu_app_audiomaster, R.string.side_menu_app_audiomaster_description, R.drawable.side_menu_app_icon_audiomaster,
        "com.synetra.audiomaster", "com.synetra.audiomaster.pro",
        R.string.audiomaster_twitter_url, R.string.audiomaster_facebook_url,
        R.string.audiomaster_instagram_url, R.string.audiomaster_tiktok_url, R.string.audiomaster_youtube_url
    ),
    App(
        R.string.side_menu_app_audioverb, R.string.side_menu_app_audioverb_description, R.drawable.side_menu_app_icon_audioverb,
        "com.synetra.audioverb", null,
        R.string.audioverb_twitter_url, R.string.audioverb_facebook_url,
        R.string.audioverb_instagram_url, R.string.audioverb_tiktok_url, R.string.audioverb_youtube_url
    ),
    App(
        R.string.side_menu_app_hearboost, R.string.side_menu_app_hearboost_description, R.drawable.side_menu_app_icon_hearboost,
        "com.audiofix.hearboost", null,
        R.string.hearboost_twitter_url, R.string.hearboost_facebook_url,
        R.string.hearboost_instagram_url, R.string.hearboost_tiktok_url, R.string.hearboost_youtube_url
    ),
    App(
        R.string.side_menu_app_videomaster, R.string.side_menu_app_videomaster_description, R.drawable.side_menu_app_icon_videomaster,
        "com.synetra.videomasterpro", "com.synetra.videomasterpaid",
        R.string.videomaster_twitter_url, R.string.videomaster_facebook_url,
        R.string.videomaster_instagram_url, R.string.videomaster_tiktok_url, R.string.videomaster_youtube_url
    ),
    App(
        R.string.side_menu_app_videoverb, R.string.side_menu_app_videoverb_description, R.drawable.side_menu_app_icon_videoverb,
        "com.synetra.videoverb", "com.synetra.videoverbpro",
        R.string.videoverb_twitter_url, R.string.videoverb_facebook_url,
        R.string.videoverb_instagram_url, R.string.videoverb_tiktok_url, R.string.videoverb_youtube_url
    ),
    App(
        R.string.side_menu_app_maive, R.string.side_menu_app_maive_description, R.drawable.side_menu_app_icon_maive,
        "com.synetra.maive", null,
        R.string.maive_twitter_url, R.string.maive_facebook_url,
        R.string.maive_instagram_url, R.string.maive_tiktok_url, R.string.maive_youtube_url
    ),
)

/**
 * Leaves out the running app, whether it is the free or the paid build. For example, running
 * "com.synetra.videomasterpaid" removes only the videomaster entry and returns the other
 * six.
 */
fun getSideMenuApps(context: Context): List<App> =
    APPS.filter { it.packageName != context.packageName && it.paidPackageName != context.packageName }

/**
 * Returns the first match in list order. A null paidPackageName never equals the context's package
 * name, so entries without a paid build match only on packageName.
 */
fun getCurrentApp(context: Context): App? =
    APPS.firstOrNull { it.packageName == context.packageName || it.paidPackageName == context.packageName }

/*
 * Hands a finished file to a companion app chosen by FileOption. The file becomes a content URI
 * from this app's file provider, and a paid package is preferred over the free one. When neither
 * package is installed, or the installed one has no launcher entry, the store page for the free
 * package opens instead. SAVE and any other unmapped option do nothing.
 */
@file:JvmName("CompanionAppsHelperKt")

package com.synetra.videomaster.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

fun openApp(context: Context, file: File, fileOption: FileOption){
    // The authority is this app's package name plus ".fileprovider". The file must sit under a
    // path that provider exposes, or getUriForFile throws.
    val uri = FileProvider.getUriForFile(
        context, "${context.packageName}.fileprovider", file)
    when(fileOption){
        FileOption.AUDIO_FIX -> openAudioFix(context, uri)
        FileOption.AUDIO_MASTER -> openAudioMaster(context, uri)
        FileOption.VIDEO_MASTER -> openVideoMaster(context, uri)
        FileOption.VIDEO_VERB -> openVideoVerb(context, uri)
        else -> {}
    }
}

private const val AUDIO_FIX = "com.synetra.audiofixpro"
private const val AUDIO_FIX_PRO = "com.synetra.audiofixpro.pro"
private const val AUDIO_MASTER = "com.synetra.audiomaster"
private const val AUDIO_MASTER_PRO = "com.synetra.audiomaster.pro"
private const val VIDEO_MASTER = "com.synetra.videomasterpro"
private const val VIDEO_MASTER_PRO = "com.synetra.videomasterpaid"
private const val VIDEO_VERB = "com.synetra.videoverb"
private const val VIDEO_VERB_PRO = "com.synetra.videoverbpro"

private fun openAudioFix(context: Context, uri: Uri){
    openApp(context, uri, AUDIO_FIX, AUDIO_FIX_PRO)
}

private fun openAudioMaster(context: Context, uri: Uri){
    openApp(context, uri, AUDIO_MASTER, AUDIO_MASTER_PRO)
}

private fun openVideoMaster(context: Context, uri: Uri){
    openApp(context, uri, VIDEO_MASTER, VIDEO_MASTER_PRO)
}

private fun openVideoVerb(context: Context, uri: Uri){
    openApp(context, uri, VIDEO_VERB, VIDEO_VERB_PRO)
}

private fun openApp(context: Context, uri: Uri, freePackageName: String, paidPackageName: String){
    // The paid package is checked first, so it wins when both are installed. The free one is used
    // only when it is the sole install.
    val packageName = when {
        isPackageInstalled(context, paidPackageName) -> paidPackageName
        isPackageInstalled(context, freePackageName) -> freePackageName
        else -> null
    }
    if (packageName == null){
        openPlayStore(context, freePackageName)
        return
    }

    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
    // An installed package without a launcher activity is handled like a missing one, by sending
    // the user to the store.
    if (launchIntent == null) {
        openPlayStore(context, freePackageName)
        return
    }
    // Read access is granted before launch so the target package can open the URI placed in the
    // intent data.
    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    launchIntent.data = uri
    context.startActivity(launchIntent)
}

private fun openPlayStore(context: Context, packageName: String) {
    // The market scheme is tried first. If no activity handles it, the web store page for the same
    // package id is opened.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (anfe: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

private fun isPackageInstalled(context: Context, packageName: String): Boolean {
    // getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
    // the only false signal.
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/*
 * Extension helpers on Context that start outside activities: a store page, a web link, a share
 * chooser, a pre-filled support email, and launching an installed app with a store fallback. Each
 * helper builds an Intent and hands it to startActivity. openApp uses isPackageInstalled to choose
 * between launching a package and opening its store listing.
 */
package com.synetra.sidemenu.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ShareCompat
import com.synetra.sidemenu.R

/**
 * Tries the store app's market: scheme first, and if no activity can handle it, opens the same
 * listing through the https store URL instead.
 */
fun Context.openPlayStore(packageName: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * If no installed app can handle the URI, the exception is only logged, so the call does nothing
 * visible.
 */
fun Context.openLink(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try{
        startActivity(intent)
    } catch (e:ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * A labelRes of 0 means the label is not a string resource, so the literal nonLocalizedLabel is
 * used instead.
 */
private fun Context.getApplicationName(): String =
    if (applicationInfo.labelRes == 0) applicationInfo.nonLocalizedLabel.toString()
    else getString(applicationInfo.labelRes)

/**
 * The shared body is share_email_body formatted with this package name, and the subject is
 * share_email_subject formatted with the app's label.
 */
fun Context.shareApplication() {
    ShareCompat.IntentBuilder(this)
        .setText(
            getString(
                R.string.share_email_body,
                packageName
            )
        ) // The text that will be shared
        .setType("text/plain") // The type of content being placed in text
        .setChooserTitle(R.string.side_menu_tell_friend)
        .setSubject(getString(R.string.share_email_subject, getApplicationName()))
        .startChooser()
}

/**
 * The body lists app version, SDK level, device and model. A non-empty extraText gets its own line
 * after the model: with "crash" the body ends "Model: X\ncrash\n\nIssue - ".
 */
fun Context.sendEmail(extraText: String = "") {
    val version = packageManager.getPackageInfo(packageName, 0).versionName
    val appName = getApplicationName()
    val emailIntent = Intent(Intent.ACTION_SEND).also {
        val extraMessage = if (extraText.isNotEmpty()) "\n$extraText" else extraText
        // Declares the content as an email message, so the chooser offers apps that handle that
        // MIME type.
        it.type = "message/rfc822"
        it.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.contact_mail)))
        it.putExtra(Intent.EXTRA_SUBJECT, "${appName} (Android)")
        it.putExtra(
            Intent.EXTRA_TEXT, "App version: $version\n" +
                    "SDK: ${Build.VERSION.SDK_INT}\n" +
                    "Device: ${Build.DEVICE}\n" +
                    "Model: ${Build.MODEL}$extraMessage\n" +
                    "\n" + "Issue - "
        )
    }

    try {
        startActivity(
            Intent.createChooser(
                emailIntent,
                getString(R.string.side_menu_contact_us)
            )
        )
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }

}

/**
 * Picks the paid package if installed, otherwise the free one. If neither is installed, or the
 * chosen one has no launch intent, it opens the free package's store page. For example, if paid is
 * null and free is missing, the store opens for free.
 */
fun openApp(context: Context, freePackageName:String, paidPackageName:String?) {
    var packageName: String? =
        paidPackageName
            ?.takeIf { isPackageInstalled(context, it) }
            ?: run {
                freePackageName.takeIf { isPackageInstalled(context, it) }
            }

    if (packageName == null) {
        context.openPlayStore(freePackageName)
    } else {
        val applicationIntent = context.packageManager
            .getLaunchIntentForPackage(packageName)
        when (applicationIntent) {
            null -> context.openPlayStore(freePackageName)
            else -> context.startActivity(applicationIntent)
        }
    }
}

/**
 * Getting package info succeeds only for an installed package. NameNotFoundException means it is
 * absent, so the method returns false.
 */
private fun isPackageInstalled(context: Context, packageName: String): Boolean {
    try {
        context.packageManager
            .getPackageInfo(packageName, 0)
        return true
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }

}

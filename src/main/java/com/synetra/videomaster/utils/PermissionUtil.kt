/*
 * Requests and checks media read permissions, picking the set by OS version. hasPermissions and
 * requestPermissions both draw on getPermissionsArray, so the list that is checked matches the
 * list that is requested.
 */
package com.synetra.videomaster.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object PermissionUtil {

    fun requestPermissions(activity: FragmentActivity, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, getPermissionsArray(), requestCode)
    }

    fun hasPermissions(activity: FragmentActivity) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            getPermissionsArray().all { permission ->
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
            }
        }

    private fun getPermissionsArray() =
        when {
            // Branches run from newest to oldest, so the first matching tier wins. For example,
            // API 33 asks only for READ_MEDIA_VIDEO, APIs 30 to 32 ask for read storage, and older
            // versions also ask for write storage.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            else -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

}

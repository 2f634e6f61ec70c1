/*
 * Supplies the activity behind a captured context on demand; the non-null assertion makes the call
 * throw when no activity is found.
 */
package com.selnodex.ui.internal.ui

import android.app.Activity
import android.content.Context
import com.selnodex.ui.internal.utils.getActivityOrNull
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivityProviderLambda(private val context: Context) : Lambda<Activity>(0), Function0<Activity> {
    override fun invoke(): Activity = context.getActivityOrNull()!!
}

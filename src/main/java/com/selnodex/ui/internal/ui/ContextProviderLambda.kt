/*
 * Returns the captured context on every call; although the type is nullable, it never yields null.
 */
package com.selnodex.ui.internal.ui

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private class ContextProviderLambda(private val context: Context) : Lambda<Context?>(0),
    Function0<Context?> {
    override fun invoke(): Context {
        return context
    }
}

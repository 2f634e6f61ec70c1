/*
 * Kotlin shorthands for inflating layouts, toggling view visibility, fetching system services and
 * attaching click listeners.
 */
@file:JvmName("UIUtilsKt")

package com.synetra.videomaster.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

/**
 * Passing this as the parent gives the new view its layout params, and it is not attached unless
 * asked.
 */
fun ViewGroup.inflate(resource : Int, attachToRoot : Boolean = false) : View =
    LayoutInflater.from(context).inflate(resource, this, attachToRoot)

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE frees the view's space in layout, whereas invisible() keeps that space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() = visibility == View.VISIBLE

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Throws if the platform has no service of type T.
 */
inline fun <reified T> Context.systemService() = ContextCompat.getSystemService(this, T::class.java)!!

inline fun View.click(crossinline listener: (View) -> Unit){
    setOnClickListener { listener(it) }
}

/**
 * Returning true from the listener consumes the long click.
 */
inline fun View.longClick(crossinline listener: (View) -> Boolean){
    setOnLongClickListener { listener(it) }
}

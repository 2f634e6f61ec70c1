/*
 * LiveData observe helpers that drop nulls before the callback runs.
 */
@file:JvmName("LiveDataExtensionsKt")

package com.synetra.videomaster.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.synetra.videomaster.domain.model.Event

fun <T: Any> LiveData<T?>.observeNotNull(owner: LifecycleOwner, observer: ((T) -> Unit)) {
    observe(owner, Observer { event -> event?.let(observer) })
}

/**
 * The handler runs only when updateIfNeed returns a non-null value. A null event is skipped as
 * well.
 */
fun <T: Any> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onHandleEvent: ((T) -> Unit)) {
    observe(owner, { event ->
        event?.updateIfNeed()?.let(onHandleEvent)
    })
}

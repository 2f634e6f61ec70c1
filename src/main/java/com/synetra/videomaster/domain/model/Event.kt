package com.synetra.videomaster.domain.model

/** A value delivered once through LiveData: updateIfNeed gives it the first time, then null. */
class Event<out T>(private val content: T) {
    private var handled = false

    fun updateIfNeed(): T? = if (handled) null else content.also { handled = true }
}

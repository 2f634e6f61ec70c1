// Stand-in for Firebase Crashlytics (crash reporting needs a configured Firebase project, which the
// build has not): the one instance records an exception by logging it.
package com.google.firebase.crashlytics

import timber.log.Timber

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Timber.e(throwable, "recorded exception")
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

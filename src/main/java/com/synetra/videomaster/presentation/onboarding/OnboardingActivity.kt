/*
 * Defines the intent extra key that marks onboarding as finished.
 */
package com.synetra.videomaster.presentation.onboarding

const val ONBOARDING_COMPLETED = "onboarding_completed"

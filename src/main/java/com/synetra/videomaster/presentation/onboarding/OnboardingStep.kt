/*
 * Pairs a layout, an image and a text resource that together describe one onboarding step page.
 */
package com.synetra.videomaster.presentation.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import unnamed.OnboardingItem

data class OnboardingStep(
    @LayoutRes val layout: Int,
    @DrawableRes val image: Int,
    @StringRes val text: Int
) : OnboardingItem

/*
 * Sets up the side menu fragment already added under the "side_menu" tag: it installs the close
 * callback, an email action whose text carries the purchaser profile ID, and one top item whose
 * label and action depend on whether premium is active. If no fragment has that tag, nothing
 * happens.
 */
package com.synetra.videomaster.presentation.views

import androidx.fragment.app.FragmentActivity

import com.synetra.payments.PaymentProcessor
import com.synetra.sidemenu.SideMenuFragment
import com.synetra.sidemenu.SideMenuItem
import com.synetra.sidemenu.utils.openLink
import com.synetra.sidemenu.utils.sendEmail
import com.synetra.videomaster.R
import com.synetra.videomaster.presentation.onboarding.PAYWALL_ARGS

object SideMenuConfigurator {
    fun configure(activity: FragmentActivity, onCloseListener: () -> Unit) {
        val sideMenuFragment =
            activity.supportFragmentManager.findFragmentByTag("side_menu") as? SideMenuFragment
        sideMenuFragment?.setOnCloseListener(onCloseListener)
        sideMenuFragment?.setOnSendEmailListener {
            sendEmail(
                activity,
                "Profile ID: ${PaymentProcessor.getPurchaserProfileId()}"
            )
        }
        sideMenuFragment?.updateTopMenuItems(getSideMenuTopItems(activity))
    }

    private fun getSideMenuTopItems(activity: FragmentActivity): List<SideMenuItem> {
        return listOf<SideMenuItem>(
            SideMenuItem(activity.getString(if (PaymentProcessor.isPremiumActive()) R.string.side_menu_manage_subscription else R.string.side_menu_get_subscription)) {
                if (PaymentProcessor.isPremiumActive()) {
                    val link = activity.getString(R.string.manage_subscription_link)
                    // Active subscribers get the manage-subscription link; others are sent to the
                    // paywall with PAYWALL_ARGS.
                    openLink(activity, link)
                } else
                    PaymentProcessor.startPaywallForResult(activity, PAYWALL_ARGS)
            }
        )
    }
}

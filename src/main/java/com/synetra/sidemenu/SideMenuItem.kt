package com.synetra.sidemenu

/**
 * An extra row the host puts at the top of the side menu (SideMenuFragment.menuItems,
 * addMenuItem): its text, what a tap does, and what a long press does (nothing unless given).
 */
class SideMenuItem @JvmOverloads constructor(
    @JvmField val text: String,
    @JvmField val onClick: () -> Unit,
    @JvmField val onLongClick: () -> Unit = {},
)

/*
 * Builds one side menu row for an app by inflating the item layout into this FrameLayout, then
 * filling its icon and name from the app's resources.
 */
package com.synetra.sidemenu

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class SideMenuAppItem(context: Context, app: App) : FrameLayout(context) {
    init {
        inflate(context, R.layout.layout_side_menu_app_item, this)
        findViewById<ImageView>(R.id.side_menu_app_icon).setImageResource(app.icon)
        findViewById<TextView>(R.id.side_menu_app_name).text = context.getString(app.name)
    }
}

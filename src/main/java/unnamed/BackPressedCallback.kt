package unnamed

import androidx.activity.OnBackPressedCallback

/** While enabled, back presses are taken and nothing happens. */
class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}

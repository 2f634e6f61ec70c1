package com.synetra.ui.dialog

import android.graphics.Point
import android.os.Build
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import com.synetra.R

/**
 * Base class for the app's dialogs. Owns the boilerplate that would otherwise be
 * duplicated across every dialog:
 *
 *  - showing the dialog under its [dialogTag]
 *  - rounded background drawable, width/height sizing against the available window
 *    (inset aware on API 30+)
 *  - standard cancellability/dismissal of dialogs
 */
abstract class BaseDialogFragment : AppCompatDialogFragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /** Tag under which this dialog is shown. */
    abstract val dialogTag: String

    /** Whether the dialog can be dismissed by outside click/back press. */
    open val isDismissible: Boolean = true
    /** Whether the dialog can be dismissed by touches outside its window bounds. */
    open fun isDismissibleOnTouchOutside(): Boolean = isDismissible

    /** Whether to apply the rounded background drawable to the dialog window. */
    open val hasRoundedBackground: Boolean = true

    /** Optional window width/height fraction of the available screen (0f..1f). */
    open val widthFraction: Float? = null
    open val heightFraction: Float? = null

    fun show(fragmentManager: FragmentManager) {
        ShowOnceKt.showOnce(this, fragmentManager, dialogTag)
    }

    /**
     * Size the dialog may fill. On API 30+ it is the window bounds minus the insets selected by
     * the mask below. Older releases use the deprecated display size with no inset subtraction.
     */
    private fun availableSize(window: android.view.Window): Point {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = window.windowManager.currentWindowMetrics
            // 647: inset type mask subtracted from the window bounds
            val systemInsets = WindowInsetsCompat.toWindowInsetsCompat(windowMetrics.windowInsets, null)
                .getInsets(647)
            Point(
                windowMetrics.bounds.width() - systemInsets.left - systemInsets.right,
                windowMetrics.bounds.height() - systemInsets.top - systemInsets.bottom
            )
        } else {
            val size = Point()
            @Suppress("DEPRECATION")
            window.windowManager.defaultDisplay.getSize(size)
            size
        }
    }

    private fun setDialogSize(
        window: android.view.Window,
        widthFraction: Float? = null,
        heightFraction: Float? = null,
    ) {
        val size = availableSize(window)
        // A null fraction leaves that axis at WRAP_CONTENT. Otherwise the pixel value is
        // truncated, e.g. a 1080 px width at 0.9f gives 972 px.
        val width = widthFraction?.let { (size.x * it).toInt() } ?: WindowManager.LayoutParams.WRAP_CONTENT
        val height = heightFraction?.let { (size.y * it).toInt() } ?: WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Window settings run again on every resume, so the size is recomputed from the current window
     * each time.
     */
    override fun onResume() {
        super.onResume()
        if (hasRoundedBackground) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_rounded)
        }
        // With both fractions null the window keeps its default layout and gravity.
        if (widthFraction != null || heightFraction != null) {
            dialog?.window?.let { setDialogSize(it, widthFraction, heightFraction) }
        }
        isCancelable = isDismissible
        // Outside touches cancel the dialog only when it is dismissible at all and the touch hook
        // also allows it.
        dialog?.setCanceledOnTouchOutside(isDismissible && isDismissibleOnTouchOutside())
    }
}

/*
 * Shows a dialog where the user picks one image from the system photo picker, previews it, and
 * confirms an export with it. Choosing an image stores its Uri and starts a Glide load, and the
 * preview container replaces the placeholder text only once the image is ready. Removing the image
 * clears the stored Uri and restores the text. Export hands the stored Uri to callback and closes
 * the dialog, or shows a toast when no image is set.
 */
package com.synetra.media.export.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.synetra.media.R
import com.synetra.media.databinding.FragmentDialogExportAudioAsVideoBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ExportAudioAsVideoDialog : DialogFragment(R.layout.fragment_dialog_export_audio_as_video) {

    /**
     * Receives the chosen image Uri when Export is pressed; if it is unset, Export still closes
     * the dialog without delivering anything.
     */
    var callback: ((imageUri: Uri) -> Unit)? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started; a null uri means the picker closed without a choice, which
     * leaves the current image in place.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            loadImage(uri)
        }
    }

    private var imageUri: Uri? = null
    private val binding: FragmentDialogExportAudioAsVideoBinding by viewBinding(FragmentDialogExportAudioAsVideoBinding::bind)

    override fun onResume() {
        // Width becomes 95% of the display width and height wraps its content, e.g. 0.95 × 1080 px
        // = 1026 px.
        dialog?.window?.setDialogSize(0.95f, null)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnImportImage.setOnClickListener {
            pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.removeImage.setOnClickListener {
            binding.imageContainer.visibility = View.GONE
            binding.textContainer.visibility = View.VISIBLE
            imageUri = null
            binding.imageView.setImageDrawable(null)
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnExport.setOnClickListener {
            // Copied to a local so the null check smart-casts, since the property is a mutable
            // var.
            val imageUri = this.imageUri
            if (imageUri != null) {
                callback?.invoke(imageUri)
                dismissAllowingStateLoss()
            } else {
                Toast.makeText(context, R.string.dialog_export_as_video_no_image, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun loadImage(uri: Uri) {
        this.imageUri = uri
        Glide.with(this)
            .load(uri)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.imageContainer.visibility = View.VISIBLE
                    binding.textContainer.visibility = View.GONE
                    return false
                }
            })
            .into(binding.imageView)
    }

    companion object {
        const val TAG = "ExportAudioAsVideoDialog"
    }
}

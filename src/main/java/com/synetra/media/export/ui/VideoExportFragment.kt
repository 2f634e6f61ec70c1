/*
 * Shows the video export options and converts between stored settings and the controls. On view
 * creation it loads the saved config through ExportConfigStore and copies it into the quality
 * buttons, sliders and switches, while exportConfig reads the controls back into a new config on
 * each access. Sliders work in seconds, while configs hold milliseconds.
 */
package com.synetra.media.export.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synetra.media.R
import com.synetra.media.databinding.FragmentDialogAdvancedVideoBinding
import com.synetra.media.export.ExportConfig
import com.synetra.media.export.VideoQuality
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlin.math.roundToLong

class VideoExportFragment : Fragment(R.layout.fragment_dialog_advanced_video), ExportConfigProvider {

    private val binding by viewBinding(FragmentDialogAdvancedVideoBinding::bind)

    private val quality: VideoQuality
        get() {
            // Throws when the checked id matches neither quality button, since there is then no
            // VideoQuality to return.
            return when (binding.qualityOptions.checkedButtonId) {
                R.id.qualityCompress -> VideoQuality.Compress
                R.id.qualityOriginal -> VideoQuality.Original
                else -> throw RuntimeException("Invalid quality: ${binding.qualityOptions.checkedButtonId}")
            }
        }

    /**
     * Slider seconds become milliseconds with rounding, e.g. 1.5 s → 1500 ms; every access reads
     * the views afresh, so it needs the view to exist.
     */
    override val exportConfig: ExportConfig
        get() =
            ExportConfig.VideoExportConfig(
                quality,
                fadeInDurationMs = (binding.sliderFadeIn.value * 1000).roundToLong(),
                fadeInAudio = binding.switchFadeInAudio.isChecked,
                fadeInVideo = binding.switchFadeInVideo.isChecked,
                fadeOutDurationMs = (binding.sliderFadeOut.value * 1000).roundToLong(),
                fadeOutAudio = binding.switchFadeOutAudio.isChecked,
                fadeOutVideo = binding.switchFadeOutVideo.isChecked
            )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val exportConfig = ExportConfigStore(requireContext()).loadVideoExportConfig()

        // Added before the stored values are assigned so later slider moves keep each label in
        // step.
        binding.sliderFadeIn.addOnChangeListener { _, value, _ ->
            binding.sliderFadeInValue.setSliderValue(value)
        }
        binding.sliderFadeOut.addOnChangeListener { _, value, _ ->
            binding.sliderFadeOutValue.setSliderValue(value)
        }

        binding.qualityOptions.check(
            when (exportConfig.quality) {
                VideoQuality.Original -> R.id.qualityOriginal
                VideoQuality.Compress -> R.id.qualityCompress
            }
        )

        // Stored milliseconds become slider seconds, e.g. 500 ms → 0.5.
        binding.sliderFadeIn.value = (exportConfig.fadeInDurationMs / 1000f)
        binding.switchFadeInAudio.isChecked = exportConfig.fadeInAudio
        binding.switchFadeInVideo.isChecked = exportConfig.fadeInVideo
        binding.sliderFadeOut.value = (exportConfig.fadeOutDurationMs / 1000f)
        binding.switchFadeOutAudio.isChecked = exportConfig.fadeOutAudio
        binding.switchFadeOutVideo.isChecked = exportConfig.fadeOutVideo

        // Labels are also set directly so they show the stored values even if assigning a slider
        // did not notify its listener.
        binding.sliderFadeInValue.setSliderValue(exportConfig.fadeInDurationMs / 1000f)
        binding.sliderFadeOutValue.setSliderValue(exportConfig.fadeOutDurationMs / 1000f)
    }

    /**
     * Uses the float's default formatting, e.g. 0.5 gives "0.5 s".
     */
    private fun TextView.setSliderValue(value: Float) {
        this.text = "${value} s"
    }
}

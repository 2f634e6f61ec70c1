/*
 * Audio tab of the advanced export dialog, which fills its controls from the stored audio config
 * and builds a new config from them on request. Sliders work in seconds while configs hold
 * milliseconds, so values are scaled by 1000 in each direction. Change listeners keep the seconds
 * labels next to the sliders in step.
 */
package com.synetra.media.export.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.synetra.media.R
import com.synetra.media.databinding.FragmentDialogAdvancedAudioBinding
import com.synetra.media.export.AudioFormat
import com.synetra.media.export.ExportConfig
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlin.math.roundToLong

class AudioExportFragment: Fragment(R.layout.fragment_dialog_advanced_audio),
    ExportConfigProvider {

    private val binding: FragmentDialogAdvancedAudioBinding by viewBinding(
        FragmentDialogAdvancedAudioBinding::bind
    )

    /**
     * Read on every access from the checked toggle, so it throws if no known format button is
     * checked.
     */
    private val format: AudioFormat get() {
        return when (binding.formatOptions.checkedButtonId) {
            R.id.formatWav -> AudioFormat.Wav
            R.id.formatMp3 -> AudioFormat.Mp3
            R.id.formatAac -> AudioFormat.Aac
            else -> throw RuntimeException("Invalid format: ${binding.formatOptions.checkedButtonId}")
        }
    }

    /**
     * A fade-in slider at 1.5 gives 1500 ms; rounding keeps a float such as 1.4999 from truncating
     * to 1499.
     */
    override fun getExportConfig(): ExportConfig {
        return ExportConfig.AudioExportConfig(
            format = format,
            fadeInDurationMs = (binding.sliderFadeIn.value * 1000).roundToLong(),
            fadeInAudio = binding.switchFadeInAudio.isChecked,
            fadeOutDurationMs = (binding.sliderFadeOut.value * 1000).roundToLong(),
            fadeOutAudio = binding.switchFadeOutAudio.isChecked
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val exportConfigStore = ExportConfigStore(context = requireContext())
        val exportConfig = exportConfigStore.loadAudioExportConfig()

        // Listeners are added before the stored values are applied, so the assignments below also
        // update the labels.
        binding.sliderFadeIn.addOnChangeListener { _, value, _ ->
            setSliderValue(binding.sliderFadeInValue, value = value)
        }
        binding.sliderFadeOut.addOnChangeListener { _, value, _ ->
            setSliderValue(binding.sliderFadeOutValue, value = value)
        }

        //set values
        val id = when (exportConfig.format) {
            // This when must list every AudioFormat and mirror the mapping in format, or saved
            // settings won't restore.
            AudioFormat.Wav -> R.id.formatWav
            AudioFormat.Mp3 -> R.id.formatMp3
            AudioFormat.Aac -> R.id.formatAac
        }
        binding.formatOptions.check(id)
        // A stored 2500 ms becomes a slider value of 2.5.
        binding.sliderFadeIn.value = exportConfig.fadeInDurationMs / 1000f
        binding.switchFadeInAudio.isChecked = exportConfig.fadeInAudio
        binding.sliderFadeOut.value = exportConfig.fadeOutDurationMs / 1000f
        binding.switchFadeOutAudio.isChecked = exportConfig.fadeOutAudio
        // Labels are also set directly, so they show even if assigning an unchanged slider value
        // raises no change event.
        setSliderValue(binding.sliderFadeInValue, value = exportConfig.fadeInDurationMs / 1000f)
        setSliderValue(binding.sliderFadeOutValue, value = exportConfig.fadeOutDurationMs / 1000f)
    }

    private fun setSliderValue(textView: TextView, value: Float) {
        // Shows the raw float, so 2.5 reads "2.5 s" and 3 reads "3.0 s".
        textView.text = "$value s"
    }

}

/*
 * Audio page of the export dialog. onViewCreated loads the saved AudioExportConfig and shows it on
 * the format toggle, both fade sliders in seconds, both fade switches and the two seconds labels
 * that setSliderValue writes. getExportConfig reads the same controls back into a new
 * AudioExportConfig and turns seconds into milliseconds. As a result, loading and exporting map
 * between the same five controls and five config fields.
 */
package com.synetra.export.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synetra.export.ui.databinding.FragmentDialogAdvancedAudioBinding;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.synetra.media.export.AudioFormat;
import com.synetra.media.export.ExportConfig;
import com.synetra.media.export.ExportConfig.AudioExportConfig;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.math.MathKt;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import unnamed.FadeSliderListener;

public final class AudioExportFragment extends Fragment implements ExportConfigProvider {
    /**
     * Property metadata passed to the binding delegate's getValue.
     */
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(AudioExportFragment.class, "binding", "getBinding()Lcom/synetra/export/ui/databinding/FragmentDialogAdvancedAudioBinding;", 0)};
    /**
     * Reads the binding from the fragment's view through AudioExportBinder.INSTANCE.
     */
    private final ReadOnlyProperty bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, AudioExportBinder.INSTANCE);

    public AudioExportFragment() {
        super(R.layout.fragment_dialog_advanced_audio);
    }

    /**
     * Writes f into the fade-out label. The slider and z are ignored.
     */
    public static void onFadeOutSliderChange(AudioExportFragment audioExportFragment, Slider slider, float f, boolean z) {
        onViewCreated$lambda$1(audioExportFragment, slider, f, z);
    }

    /**
     * Writes f into the fade-in label. The slider and z are ignored.
     */
    public static void onFadeInSliderChange(AudioExportFragment audioExportFragment, Slider slider, float f, boolean z) {
        onViewCreated$lambda$0(audioExportFragment, slider, f, z);
    }

    private final FragmentDialogAdvancedAudioBinding getBinding() {
        return (FragmentDialogAdvancedAudioBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private final AudioFormat getFormat() {
        // Only the WAV, MP3 and AAC buttons map to a format. Any other id, including nothing
        // checked, throws.
        int checkedButtonId = getBinding().formatOptions.getCheckedButtonId();
        if (checkedButtonId == R.id.formatWav) {
            return AudioFormat.Wav.INSTANCE;
        }
        if (checkedButtonId == R.id.formatMp3) {
            return AudioFormat.Mp3.INSTANCE;
        }
        if (checkedButtonId == R.id.formatAac) {
            return AudioFormat.Aac.INSTANCE;
        }
        // The message carries the unmatched id, which is -1 when no button is checked.
        throw new RuntimeException("Invalid format: " + getBinding().formatOptions.getCheckedButtonId());
    }

    private static final void onViewCreated$lambda$0(AudioExportFragment audioExportFragment, Slider slider, float f, boolean z) {
        TextView textView = audioExportFragment.getBinding().sliderFadeInValue;
        textView.getClass();
        audioExportFragment.setSliderValue(textView, f);
    }

    private static final void onViewCreated$lambda$1(AudioExportFragment audioExportFragment, Slider slider, float f, boolean z) {
        TextView textView = audioExportFragment.getBinding().sliderFadeOutValue;
        textView.getClass();
        audioExportFragment.setSliderValue(textView, f);
    }

    private final void setSliderValue(TextView textView, float f) {
        // Float text plus the unit, so 2.5 gives "2.5 s".
        textView.setText(f + " s");
    }

    @Override // com.synetra.export.ui.ExportConfigProvider
    public ExportConfig getExportConfig() {
        // Fade lengths go from seconds to whole milliseconds with roundToLong, so 2.5 gives 2500
        // and 0.0004 gives 0. The arguments run format, fade-in ms, fade-in switch, fade-out ms,
        // fade-out switch.
        return new AudioExportConfig(getFormat(), MathKt.roundToLong(getBinding().sliderFadeIn.getValue() * 1000.0f), getBinding().switchFadeInAudio.isChecked(), MathKt.roundToLong(getBinding().sliderFadeOut.getValue() * 1000.0f), getBinding().switchFadeOutAudio.isChecked());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Each view creation reloads the saved audio config.
        ExportConfigStore exportConfigStore = new ExportConfigStore(Objects.requireNonNull(requireContext()));
        AudioExportConfig config = exportConfigStore.loadAudioExportConfig();
        Slider fadeInSlider = getBinding().sliderFadeIn;
        // FadeSliderListener gets this fragment with 0 on the fade-in slider and 1 on the fade-out
        // slider.
        fadeInSlider.addOnChangeListener(new FadeSliderListener(this, 0));
        Slider fadeOutSlider = getBinding().sliderFadeOut;
        fadeOutSlider.addOnChangeListener(new FadeSliderListener(this, 1));
        MaterialButtonToggleGroup materialButtonToggleGroup = getBinding().formatOptions;
        AudioFormat format = config.getFormat();
        long fadeOutMillis = config.getFadeOutDurationMs();
        long fadeInMillis = config.getFadeInDurationMs();
        int buttonId;
        // A loaded format with no matching button throws.
        if (Intrinsics.areEqual(format, AudioFormat.Wav.INSTANCE)) {
            buttonId = R.id.formatWav;
        } else if (Intrinsics.areEqual(format, AudioFormat.Mp3.INSTANCE)) {
            buttonId = R.id.formatMp3;
        } else {
            if (!Intrinsics.areEqual(format, AudioFormat.Aac.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            buttonId = R.id.formatAac;
        }
        materialButtonToggleGroup.check(buttonId);
        // Milliseconds back to seconds, so 2500 gives 2.5. This undoes the rounding in
        // getExportConfig to within a millisecond.
        float fadeInSeconds = fadeInMillis / 1000.0f;
        getBinding().sliderFadeIn.setValue(fadeInSeconds);
        getBinding().switchFadeInAudio.setChecked(config.getFadeInAudio());
        float fadeOutSeconds = fadeOutMillis / 1000.0f;
        getBinding().sliderFadeOut.setValue(fadeOutSeconds);
        getBinding().switchFadeOutAudio.setChecked(config.getFadeOutAudio());
        // Both labels are also set directly from the loaded values.
        TextView textView = getBinding().sliderFadeInValue;
        textView.getClass();
        setSliderValue(textView, fadeInSeconds);
        TextView textView2 = getBinding().sliderFadeOutValue;
        textView2.getClass();
        setSliderValue(textView2, fadeOutSeconds);
    }
}

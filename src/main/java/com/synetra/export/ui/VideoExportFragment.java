/*
 * Video page of the export settings. It shows quality, fade-in and fade-out controls filled from
 * the saved video export config, and getExportConfig turns their current state back into a
 * VideoExportConfig. The sliders work in seconds while the config stores milliseconds, so values
 * are divided by 1000 when loaded and multiplied by 1000 and rounded when read. Each slider has a
 * text label, kept in step by change listeners and also set once after loading.
 */
package com.synetra.export.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synetra.export.ui.databinding.FragmentDialogAdvancedVideoBinding;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.synetra.media.export.ExportConfig;
import com.synetra.media.export.ExportConfig.VideoExportConfig;
import com.synetra.media.export.VideoQuality;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.math.MathKt;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import unnamed.SliderValueListener;

public final class VideoExportFragment extends Fragment implements ExportConfigProvider {

    /**
     * Property descriptor handed to the binding delegate in getBinding.
     */
    static final KProperty[] delegatedProperties = {new PropertyReference1Impl(VideoExportFragment.class, "binding",
            "getBinding()Lcom/synetra/export/ui/databinding/FragmentDialogAdvancedVideoBinding;", 0)};

    private final ReadOnlyProperty bindingDelegate;

    public VideoExportFragment() {
        super(R.layout.fragment_dialog_advanced_video);
        // Binds the view with VideoExportBindingFunction; getBinding can only be used while the
        // fragment's view exists.
        this.bindingDelegate = FragmentViewBindingDelegate.create(this, VideoExportBindingFunction.INSTANCE);
    }

    /**
     * Public forwarders so that listener objects in other classes can reach the private label
     * updaters.
     */
    public static void dispatchFadeOutChange(VideoExportFragment videoExportFragment, Slider slider, float f, boolean z) {
        onViewCreated$lambda$1(videoExportFragment, slider, f, z);
    }

    public static void dispatchFadeInChange(VideoExportFragment videoExportFragment, Slider slider, float f, boolean z) {
        onViewCreated$lambda$0(videoExportFragment, slider, f, z);
    }

    private final FragmentDialogAdvancedVideoBinding getBinding() {
        return (FragmentDialogAdvancedVideoBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public ExportConfig getExportConfig() {
        // Fade durations are the slider seconds times 1000, rounded to whole milliseconds; for
        // example, 1.5 gives 1500 and 0.3333 gives 333.
        return new VideoExportConfig(getQuality(), MathKt.roundToLong(getBinding().sliderFadeIn.getValue() * 1000.0f), getBinding().switchFadeInAudio.isChecked(), getBinding().switchFadeInVideo.isChecked(), MathKt.roundToLong(getBinding().sliderFadeOut.getValue() * 1000.0f), getBinding().switchFadeOutAudio.isChecked(), getBinding().switchFadeOutVideo.isChecked());
    }

    private final VideoQuality getQuality() {
        // Only the two known button ids map to a quality.
        int checkedButtonId = getBinding().qualityOptions.getCheckedButtonId();
        int i = R.id.qualityCompress;
        if (checkedButtonId == i) {
            return VideoQuality.Compress.INSTANCE;
        }
        // Any other checked id, including no button checked, throws.
        if (checkedButtonId != R.id.qualityOriginal) {
            throw new RuntimeException("Invalid quality: " + getBinding().qualityOptions.getCheckedButtonId());
        }
        return VideoQuality.Original.INSTANCE;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int checkedId;
        super.onViewCreated(view, bundle);

        // The settings from ExportConfigStore are read before any control is set, so every control
        // starts from the stored values.
        VideoExportConfig config = new ExportConfigStore(Objects.requireNonNull(requireContext())).loadVideoExportConfig();

        // Each listener rewrites only its own slider's label.
        getBinding().sliderFadeIn.addOnChangeListener(new SliderValueListener(this, 0));
        getBinding().sliderFadeOut.addOnChangeListener(new SliderValueListener(this, 1));

        MaterialButtonToggleGroup materialButtonToggleGroup = getBinding().qualityOptions;

        VideoQuality quality = config.getQuality();
        long fadeOutMillis = config.getFadeOutDurationMs();
        long fadeInMillis = config.getFadeInDurationMs();
        if (Intrinsics.areEqual(quality, VideoQuality.Original.INSTANCE)) {
            checkedId = R.id.qualityOriginal;
        } else {
            // A quality that is neither stored value throws, and the saved fades are never
            // applied.
            if (!Intrinsics.areEqual(quality, VideoQuality.Compress.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            checkedId = R.id.qualityCompress;
        }

        materialButtonToggleGroup.check(checkedId);

        // Milliseconds become slider seconds; for example, 2500 gives 2.5.
        float fadeInSeconds = fadeInMillis / 1000.0f;
        getBinding().sliderFadeIn.setValue(fadeInSeconds);
        getBinding().switchFadeInAudio.setChecked(config.getFadeInAudio());
        getBinding().switchFadeInVideo.setChecked(config.getFadeInVideo());
        float fadeOutSeconds = fadeOutMillis / 1000.0f;
        getBinding().sliderFadeOut.setValue(fadeOutSeconds);
        getBinding().switchFadeOutAudio.setChecked(config.getFadeOutAudio());
        getBinding().switchFadeOutVideo.setChecked(config.getFadeOutVideo());
        TextView textView = getBinding().sliderFadeInValue;
        // The labels are also written directly, so they show the loaded values without waiting for
        // a slider change.
        setSliderValue(textView, fadeInSeconds);
        TextView textView2 = getBinding().sliderFadeOutValue;
        setSliderValue(textView2, fadeOutSeconds);
    }

    private static final void onViewCreated$lambda$0(VideoExportFragment videoExportFragment, Slider slider, float f, boolean z) {
        TextView textView = videoExportFragment.getBinding().sliderFadeInValue;
        videoExportFragment.setSliderValue(textView, f);
    }

    private static final void onViewCreated$lambda$1(VideoExportFragment videoExportFragment, Slider slider, float f, boolean z) {
        TextView textView = videoExportFragment.getBinding().sliderFadeOutValue;
        videoExportFragment.setSliderValue(textView, f);
    }

    private final void setSliderValue(TextView textView, float f) {
        // Uses the float's default text form, so 2.5 becomes "2.5 s" and 2 becomes "2.0 s".
        textView.setText(f + " s");
    }
}

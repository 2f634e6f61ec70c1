/*
 * Binds the views of the fragment_dialog_export_audio_as_reel layout, whose root is a ScrollView,
 * to typed final fields. Both inflate methods end in bind, and bind is the only caller of the
 * private constructor, so bind builds every instance. bind looks up all 24 child views by id in a
 * fixed order. It calls the constructor only once every lookup has returned a view, so a built
 * instance holds no null fields. A missing view stops the lookups and becomes a
 * NullPointerException that names that id.
 */
package com.synetra.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.media.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import rm.com.audiowave.AudioWaveView;

public final class FragmentDialogExportAudioAsReelBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor, and that method's ScrollView return type narrows
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is assigned once, in the constructor, and bind has already
   * checked each one for null, so none of them can be null.
   */
  @NonNull
  public final View audioTimeFrame;

  @NonNull
  public final FrameLayout audioTimeline;

  @NonNull
  public final AudioWaveView audioWave;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomVerticalDivider;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnImportImage;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageButton exportPlayerPlayPause;

  @NonNull
  public final ImageButton exportPlayerSkip;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout player;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final Slider sliderDuration;

  @NonNull
  public final SwitchMaterial switchFadeIn;

  @NonNull
  public final SwitchMaterial switchFadeOut;

  @NonNull
  public final MaterialCardView textContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView timeDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalTime;

  /**
   * Stores the references it is given and does no checks of its own, relying on bind having
   * rejected every null before calling it.
   */
  private FragmentDialogExportAudioAsReelBinding(@NonNull ScrollView rootView,
      @NonNull View audioTimeFrame, @NonNull FrameLayout audioTimeline,
      @NonNull AudioWaveView audioWave, @NonNull View bottomDivider,
      @NonNull View bottomVerticalDivider, @NonNull Button btnCancel, @NonNull Button btnExport,
      @NonNull Button btnImportImage, @NonNull FrameLayout content, @NonNull TextView currentTime,
      @NonNull ImageButton exportPlayerPlayPause, @NonNull ImageButton exportPlayerSkip,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imageView,
      @NonNull ConstraintLayout player, @NonNull ImageView removeImage,
      @NonNull Slider sliderDuration, @NonNull SwitchMaterial switchFadeIn,
      @NonNull SwitchMaterial switchFadeOut, @NonNull MaterialCardView textContainer,
      @NonNull TextView textView, @NonNull TextView timeDivider, @NonNull TextView title,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.audioTimeFrame = audioTimeFrame;
    this.audioTimeline = audioTimeline;
    this.audioWave = audioWave;
    this.bottomDivider = bottomDivider;
    this.bottomVerticalDivider = bottomVerticalDivider;
    this.btnCancel = btnCancel;
    this.btnExport = btnExport;
    this.btnImportImage = btnImportImage;
    this.content = content;
    this.currentTime = currentTime;
    this.exportPlayerPlayPause = exportPlayerPlayPause;
    this.exportPlayerSkip = exportPlayerSkip;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.player = player;
    this.removeImage = removeImage;
    this.sliderDuration = sliderDuration;
    this.switchFadeIn = switchFadeIn;
    this.switchFadeOut = switchFadeOut;
    this.textContainer = textContainer;
    this.textView = textView;
    this.timeDivider = timeDivider;
    this.title = title;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build layout params
   * from, and the root is left unattached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDialogExportAudioAsReelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExportAudioAsReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because LayoutInflater would then
    // return parent instead of the inflated root. Here parent only supplies layout params, and the
    // explicit addView below does the attaching. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dialog_export_audio_as_reel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so an inflated layout that lacks a required id fails at once
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, but rootView itself must be a
   * ScrollView, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentDialogExportAudioAsReelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the id that failed. For
    // example, if audioTimeFrame and audioTimeline are found but audioWave is not, the block exits
    // with id equal to R.id.audioWave, and the later 21 views are never searched.
    missingId: {
      id = R.id.audioTimeFrame;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The result is assigned to the declared type, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      View audioTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeFrame == null) {
        break missingId;
      }

      id = R.id.audioTimeline;
      FrameLayout audioTimeline = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeline == null) {
        break missingId;
      }

      id = R.id.audioWave;
      AudioWaveView audioWave = ViewBindings.findChildViewById(rootView, id);
      if (audioWave == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomVerticalDivider;
      View bottomVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomVerticalDivider == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnImportImage;
      Button btnImportImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImportImage == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.exportPlayerPlayPause;
      ImageButton exportPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exportPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.exportPlayerSkip;
      ImageButton exportPlayerSkip = ViewBindings.findChildViewById(rootView, id);
      if (exportPlayerSkip == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.player;
      ConstraintLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.removeImage;
      ImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.sliderDuration;
      Slider sliderDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderDuration == null) {
        break missingId;
      }

      id = R.id.switchFadeIn;
      SwitchMaterial switchFadeIn = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeIn == null) {
        break missingId;
      }

      id = R.id.switchFadeOut;
      SwitchMaterial switchFadeOut = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOut == null) {
        break missingId;
      }

      id = R.id.textContainer;
      MaterialCardView textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timeDivider;
      TextView timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded; the arguments follow the constructor's
      // parameter order, and several share a type, so reordering them would compile but bind views
      // to the wrong fields.
      return new FragmentDialogExportAudioAsReelBinding((ScrollView) rootView, audioTimeFrame,
          audioTimeline, audioWave, bottomDivider, bottomVerticalDivider, btnCancel, btnExport,
          btnImportImage, content, currentTime, exportPlayerPlayPause, exportPlayerSkip,
          imageContainer, imageView, player, removeImage, sliderDuration, switchFadeIn,
          switchFadeOut, textContainer, textView, timeDivider, title, totalTime);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message ends in id/btnExport rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, so if several ids are absent, each
    // later run reports the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

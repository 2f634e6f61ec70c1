/*
 * Holds typed references to the views of the fragment_dialog_export_audio_as_reel layout, whose
 * root is a ScrollView, so callers read fields instead of searching the tree. Control runs one
 * way: either inflate overload builds the tree and hands its root to bind. Bind looks up all 26
 * child ids in a fixed order and passes the results to the private constructor. Code that already
 * holds an inflated root can call bind directly. Each field is final and assigned once, and a
 * lookup that finds nothing ends binding with an exception rather than leaving a null field.
 */
package com.synetra.export.ui.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synetra.audiowave.AudioWaveView;
import com.synetra.export.ui.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentDialogExportAudioAsReelBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; bind casts the supplied root to this type, and getRoot
   * exposes it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View audioTimeFrame;

  @NonNull
  public final FrameLayout audioTimeline;

  /**
   * Typed as the AudioWaveView class imported from the audiowave package, so the cast in bind
   * fails if the layout puts a different view class under this id.
   */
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
  public final ImageView imagePlaceholder;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as a ConstraintLayout, so the layout element with this id must be one or a subclass,
   * or the cast in bind throws.
   */
  @NonNull
  public final ConstraintLayout player;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final Slider sliderDuration;

  @NonNull
  public final TextView startTime;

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
   * Private, so bind is the only caller, and it calls only after every lookup returned a non-null
   * view; the constructor itself checks nothing.
   */
  private FragmentDialogExportAudioAsReelBinding(@NonNull ScrollView rootView,
      @NonNull View audioTimeFrame, @NonNull FrameLayout audioTimeline,
      @NonNull AudioWaveView audioWave, @NonNull View bottomDivider,
      @NonNull View bottomVerticalDivider, @NonNull Button btnCancel, @NonNull Button btnExport,
      @NonNull Button btnImportImage, @NonNull FrameLayout content,
      @NonNull TextView currentTime, @NonNull ImageButton exportPlayerPlayPause,
      @NonNull ImageButton exportPlayerSkip, @NonNull FrameLayout imageContainer,
      @NonNull ImageView imagePlaceholder, @NonNull ImageView imageView,
      @NonNull ConstraintLayout player, @NonNull ImageView removeImage,
      @NonNull Slider sliderDuration, @NonNull TextView startTime,
      @NonNull SwitchMaterial switchFadeIn, @NonNull SwitchMaterial switchFadeOut,
      @NonNull MaterialCardView textContainer, @NonNull TextView textView,
      @NonNull TextView timeDivider, @NonNull TextView title, @NonNull TextView totalTime) {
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
    this.imagePlaceholder = imagePlaceholder;
    this.imageView = imageView;
    this.player = player;
    this.removeImage = removeImage;
    this.sliderDuration = sliderDuration;
    this.startTime = startTime;
    this.switchFadeIn = switchFadeIn;
    this.switchFadeOut = switchFadeOut;
    this.textContainer = textContainer;
    this.textView = textView;
    this.timeDivider = timeDivider;
    this.title = title;
    this.totalTime = totalTime;
  }

  /**
   * Returns the narrower ScrollView type instead of View, so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout parameters for the root,
   * and the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentDialogExportAudioAsReelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExportAudioAsReelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root itself,
    // which bind needs; the parent, when given, only supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_export_audio_as_reel, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up below the given root and casts it to the field's type; a view of the wrong
   * class under an id throws ClassCastException, and an absent one throws NullPointerException.
   */
  @NonNull
  public static FragmentDialogExportAudioAsReelBinding bind(@NonNull View rootView) {
    // Unique identifiers for each view
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below,
    // with id still holding the id that was not found.
    missingId: {
      // Id is updated before every lookup, so when a break happens it names the view that just
      // failed, and later lookups are never tried.
      id = R.id.audioTimeFrame;
      View audioTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeFrame == null) {
        break missingId;
      }

      id = R.id.audioTimeline;
      FrameLayout audioTimeline = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioTimeline == null) {
        break missingId;
      }

      id = R.id.audioWave;
      AudioWaveView audioWave = (AudioWaveView) ViewBindings.findChildViewById(rootView, id);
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
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnImportImage;
      Button btnImportImage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnImportImage == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.exportPlayerPlayPause;
      ImageButton exportPlayerPlayPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exportPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.exportPlayerSkip;
      ImageButton exportPlayerSkip = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exportPlayerSkip == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imagePlaceholder;
      ImageView imagePlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.player;
      ConstraintLayout player = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.removeImage;
      ImageView removeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.sliderDuration;
      Slider sliderDuration = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (sliderDuration == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.switchFadeIn;
      SwitchMaterial switchFadeIn = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchFadeIn == null) {
        break missingId;
      }

      id = R.id.switchFadeOut;
      SwitchMaterial switchFadeOut = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOut == null) {
        break missingId;
      }

      id = R.id.textContainer;
      MaterialCardView textContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timeDivider;
      TextView timeDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root is cast last; if the layout's top element is not a ScrollView this throws
      // ClassCastException even though every child was found.
      return new FragmentDialogExportAudioAsReelBinding((ScrollView) rootView, audioTimeFrame,
          audioTimeline, audioWave, bottomDivider, bottomVerticalDivider, btnCancel, btnExport,
          btnImportImage, content, currentTime, exportPlayerPlayPause, exportPlayerSkip,
          imageContainer, imagePlaceholder, imageView, player, removeImage, sliderDuration,
          startTime, switchFadeIn, switchFadeOut, textContainer, textView, timeDivider, title,
          totalTime);
    }
    // Reached only through a break. Example: if every view up to btnImportImage is found but
    // content is absent, id equals R.id.content and the message ends with that id's full resource
    // name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

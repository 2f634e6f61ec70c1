/*
 * Connects the views of the fragment_dialog_advanced_audio layout to typed fields. inflate builds
 * the view tree from that layout, optionally attaches it to a parent, and hands the root to bind.
 * bind looks up every required child by id and passes them all to the private constructor. The
 * result holds final references that never change after construction, so callers read the buttons,
 * sliders, switches and labels straight from its fields. If any child is absent, bind throws an
 * exception naming the first missing id, so it never returns a partly filled instance.
 */
package com.synetra.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.media.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentDialogAdvancedAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is handed out only through getRoot; bind
   * requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button formatAac;

  @NonNull
  public final Button formatMp3;

  /**
   * The toggle group is looked up by its own id, separately from the three format buttons, so all
   * four must be present under the root.
   */
  @NonNull
  public final MaterialButtonToggleGroup formatOptions;

  @NonNull
  public final Button formatWav;

  /**
   * Each slider, its value label and its container are three separate lookups, and a missing one
   * among them makes bind throw.
   */
  @NonNull
  public final Slider sliderFadeIn;

  @NonNull
  public final LinearLayout sliderFadeInContainer;

  @NonNull
  public final TextView sliderFadeInValue;

  @NonNull
  public final Slider sliderFadeOut;

  @NonNull
  public final LinearLayout sliderFadeOutContainer;

  @NonNull
  public final TextView sliderFadeOutValue;

  /**
   * Only bind assigns the switches, and nothing here attaches listeners or sets their checked
   * state, so the caller reads or observes them.
   */
  @NonNull
  public final SwitchMaterial switchFadeInAudio;

  @NonNull
  public final SwitchMaterial switchFadeOutAudio;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  /**
   * The guideline is required like any other view: if it is absent under the root, bind fails even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Only bind calls this constructor, after every lookup has succeeded; it stores the references
   * as given without checking them again.
   */
  private FragmentDialogAdvancedAudioBinding(@NonNull ScrollView rootView, @NonNull Button formatAac,
      @NonNull Button formatMp3, @NonNull MaterialButtonToggleGroup formatOptions,
      @NonNull Button formatWav, @NonNull Slider sliderFadeIn,
      @NonNull LinearLayout sliderFadeInContainer, @NonNull TextView sliderFadeInValue,
      @NonNull Slider sliderFadeOut, @NonNull LinearLayout sliderFadeOutContainer,
      @NonNull TextView sliderFadeOutValue, @NonNull SwitchMaterial switchFadeInAudio,
      @NonNull SwitchMaterial switchFadeOutAudio, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView9, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.formatAac = formatAac;
    this.formatMp3 = formatMp3;
    this.formatOptions = formatOptions;
    this.formatWav = formatWav;
    this.sliderFadeIn = sliderFadeIn;
    this.sliderFadeInContainer = sliderFadeInContainer;
    this.sliderFadeInValue = sliderFadeInValue;
    this.sliderFadeOut = sliderFadeOut;
    this.sliderFadeOutContainer = sliderFadeOutContainer;
    this.sliderFadeOutValue = sliderFadeOutValue;
    this.switchFadeInAudio = switchFadeInAudio;
    this.switchFadeOutAudio = switchFadeOutAudio;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the ScrollView passed to the constructor and narrows the ViewBinding return type, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout params declared on the layout's root element are not applied
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentDialogAdvancedAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAdvancedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching, so inflate returns this layout's own root rather
    // than the parent, and bind always receives the right view.
    View root = inflater.inflate(R.layout.fragment_dialog_advanced_audio, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree from any source, including one inflated elsewhere; rootView must be a
   * ScrollView that contains all eighteen required children.
   */
  @NonNull
  public static FragmentDialogAdvancedAudioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in lexicographic order of the id names, and only the first absent view is
      // reported. Example: if formatMp3 and sliderFadeOut are both missing, the block exits with
      // R.id.formatMp3 in id, and the message names that entry.
      id = R.id.formatAac;
      Button formatAac = ViewBindings.findChildViewById(rootView, id);
      if (formatAac == null) {
        break missingId;
      }

      id = R.id.formatMp3;
      Button formatMp3 = ViewBindings.findChildViewById(rootView, id);
      if (formatMp3 == null) {
        break missingId;
      }

      id = R.id.formatOptions;
      MaterialButtonToggleGroup formatOptions = ViewBindings.findChildViewById(rootView, id);
      if (formatOptions == null) {
        break missingId;
      }

      id = R.id.formatWav;
      Button formatWav = ViewBindings.findChildViewById(rootView, id);
      if (formatWav == null) {
        break missingId;
      }

      id = R.id.sliderFadeIn;
      Slider sliderFadeIn = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeIn == null) {
        break missingId;
      }

      id = R.id.sliderFadeInContainer;
      LinearLayout sliderFadeInContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeInContainer == null) {
        break missingId;
      }

      id = R.id.sliderFadeInValue;
      TextView sliderFadeInValue = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeInValue == null) {
        break missingId;
      }

      id = R.id.sliderFadeOut;
      Slider sliderFadeOut = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeOut == null) {
        break missingId;
      }

      id = R.id.sliderFadeOutContainer;
      LinearLayout sliderFadeOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeOutContainer == null) {
        break missingId;
      }

      id = R.id.sliderFadeOutValue;
      TextView sliderFadeOutValue = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeOutValue == null) {
        break missingId;
      }

      id = R.id.switchFadeInAudio;
      SwitchMaterial switchFadeInAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeInAudio == null) {
        break missingId;
      }

      id = R.id.switchFadeOutAudio;
      SwitchMaterial switchFadeOutAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOutAudio == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The cast throws ClassCastException if
      // the root is not a ScrollView.
      return new FragmentDialogAdvancedAudioBinding((ScrollView) rootView, formatAac, formatMp3,
          formatOptions, formatWav, sliderFadeIn, sliderFadeInContainer, sliderFadeInValue,
          sliderFadeOut, sliderFadeOutContainer, sliderFadeOutValue, switchFadeInAudio,
          switchFadeOutAudio, textView3, textView5, textView6, textView7, textView9,
          verticalGuideline);
    }
    // getResourceName returns the full package:type/entry form, so the message points to the exact
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception instead of a null field, which keeps every
    // @NonNull public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

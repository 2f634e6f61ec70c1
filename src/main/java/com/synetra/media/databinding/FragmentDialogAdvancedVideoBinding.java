/*
 * Binds the fragment_dialog_advanced_video layout to typed fields, following the same
 * inflate-then-bind flow as the audio binding. inflate builds the tree and optionally attaches it
 * to a parent. bind then looks up twenty-one required children by id before calling the private
 * constructor. Compared with the audio binding, it holds two quality buttons with their toggle
 * group instead of format buttons, four fade switches instead of two, and two more text views. A
 * missing child aborts with an exception naming the first missing id, so no instance ever exists
 * with an unset field.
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

public final class FragmentDialogAdvancedVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ScrollView, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button qualityCompress;

  /**
   * The toggle group and the two quality buttons are looked up independently, so each must carry
   * its own id under the root.
   */
  @NonNull
  public final MaterialButtonToggleGroup qualityOptions;

  @NonNull
  public final Button qualityOriginal;

  /**
   * Each slider, its container and its value label are separate required lookups; nothing here
   * sets their values or ranges.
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
   * The four fade switches are bound but left untouched, so their checked state is whatever the
   * layout declares until the caller changes it.
   */
  @NonNull
  public final SwitchMaterial switchFadeInAudio;

  @NonNull
  public final SwitchMaterial switchFadeInVideo;

  @NonNull
  public final SwitchMaterial switchFadeOutAudio;

  @NonNull
  public final SwitchMaterial switchFadeOutVideo;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * The guideline is required under the root like any visible view; if it is absent, bind throws.
   */
  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Called only from bind after all lookups succeed; it stores each reference unchanged, and the
   * fields are final afterwards.
   */
  private FragmentDialogAdvancedVideoBinding(@NonNull ScrollView rootView,
      @NonNull Button qualityCompress, @NonNull MaterialButtonToggleGroup qualityOptions,
      @NonNull Button qualityOriginal, @NonNull Slider sliderFadeIn,
      @NonNull LinearLayout sliderFadeInContainer, @NonNull TextView sliderFadeInValue,
      @NonNull Slider sliderFadeOut, @NonNull LinearLayout sliderFadeOutContainer,
      @NonNull TextView sliderFadeOutValue, @NonNull SwitchMaterial switchFadeInAudio,
      @NonNull SwitchMaterial switchFadeInVideo, @NonNull SwitchMaterial switchFadeOutAudio,
      @NonNull SwitchMaterial switchFadeOutVideo, @NonNull TextView textView10,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.qualityCompress = qualityCompress;
    this.qualityOptions = qualityOptions;
    this.qualityOriginal = qualityOriginal;
    this.sliderFadeIn = sliderFadeIn;
    this.sliderFadeInContainer = sliderFadeInContainer;
    this.sliderFadeInValue = sliderFadeInValue;
    this.sliderFadeOut = sliderFadeOut;
    this.sliderFadeOutContainer = sliderFadeOutContainer;
    this.sliderFadeOutValue = sliderFadeOutValue;
    this.switchFadeInAudio = switchFadeInAudio;
    this.switchFadeInVideo = switchFadeInVideo;
    this.switchFadeOutAudio = switchFadeOutAudio;
    this.switchFadeOutVideo = switchFadeOutVideo;
    this.textView10 = textView10;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the stored ScrollView with its concrete type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAdvancedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params on the layout's root element are not applied
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAdvancedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns this layout's root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_advanced_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may come from any inflation, but it must be a ScrollView that contains all twenty-one
   * required children, or this method throws.
   */
  @NonNull
  public static FragmentDialogAdvancedVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Checks run in lexicographic order of the id names, and the first absent view stops the
      // block with its id still in id.
      id = R.id.qualityCompress;
      Button qualityCompress = ViewBindings.findChildViewById(rootView, id);
      if (qualityCompress == null) {
        break missingId;
      }

      id = R.id.qualityOptions;
      MaterialButtonToggleGroup qualityOptions = ViewBindings.findChildViewById(rootView, id);
      if (qualityOptions == null) {
        break missingId;
      }

      id = R.id.qualityOriginal;
      Button qualityOriginal = ViewBindings.findChildViewById(rootView, id);
      if (qualityOriginal == null) {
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

      id = R.id.switchFadeInVideo;
      SwitchMaterial switchFadeInVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeInVideo == null) {
        break missingId;
      }

      id = R.id.switchFadeOutAudio;
      SwitchMaterial switchFadeOutAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOutAudio == null) {
        break missingId;
      }

      id = R.id.switchFadeOutVideo;
      SwitchMaterial switchFadeOutVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOutVideo == null) {
        break missingId;
      }

      // Because the order is lexicographic, textView10 is checked before textView3. Example: if
      // both are missing, the message names textView10.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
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

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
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

      // Reached only when all twenty-one lookups found a view. The cast throws ClassCastException
      // if the root is not a ScrollView.
      return new FragmentDialogAdvancedVideoBinding((ScrollView) rootView, qualityCompress,
          qualityOptions, qualityOriginal, sliderFadeIn, sliderFadeInContainer, sliderFadeInValue,
          sliderFadeOut, sliderFadeOutContainer, sliderFadeOutValue, switchFadeInAudio,
          switchFadeInVideo, switchFadeOutAudio, switchFadeOutVideo, textView10, textView3,
          textView5, textView6, textView7, textView8, textView9, verticalGuideline);
    }
    // The full package:type/entry name tells which single required id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partial binding, keeps every @NonNull public field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

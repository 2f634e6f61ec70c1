/*
 * Holds typed references to the views of the fragment_dialog_advanced_video layout: a quality
 * toggle group with two buttons, fade-in and fade-out sliders with their containers and value
 * labels, four audio and video fade switches, several labels and a guideline. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind checks twenty-one
 * children in a fixed order and throws at the first one absent; when all are found it hands them,
 * with the root cast to ScrollView, to the private constructor. Every public field is therefore
 * non-null once an instance exists.
 */
package com.synetra.export.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Guideline;

import com.synetra.export.ui.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The constructor is private, so instances come only from bind or inflate, and all fields are
 * final.
 */
public final class FragmentDialogAdvancedVideoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button qualityCompress;

  /**
   * bind casts to MaterialButtonToggleGroup, so a view with this ID of another class fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaterialButtonToggleGroup qualityOptions;

  @NonNull
  public final Button qualityOriginal;

  /**
   * Uses the same ID names as the audio dialog binding. Lookups start from this binding's own
   * root, so only the views inside this tree are bound.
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
   * All four fade switches, for audio and video at both ends, are required; an absent one makes
   * bind throw.
   */
  @NonNull
  public final SwitchMaterial switchFadeInAudio;

  @NonNull
  public final SwitchMaterial switchFadeInVideo;

  @NonNull
  public final SwitchMaterial switchFadeOutAudio;

  @NonNull
  public final SwitchMaterial switchFadeOutVideo;

  /**
   * Declared and looked up before textView3, so this field order matches the order of checks in
   * bind.
   */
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

  @NonNull
  public final Guideline verticalGuideline;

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
   * Narrows the ViewBinding return type to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's layout_ attributes from the XML do
   * not become layout params.
   */
  @NonNull
  public static FragmentDialogAdvancedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; with true, addView is called on
   * parent.
   */
  @NonNull
  public static FragmentDialogAdvancedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when attaching is wanted, so the inflater returns the layout root
    // rather than parent, and bind always gets that root.
    View root = inflater.inflate(R.layout.fragment_dialog_advanced_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere too, provided its root is a ScrollView; otherwise the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentDialogAdvancedVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this block to the shared error path, with id left on the ID
    // that was not found.
    missingId: {
      // Example: if qualityCompress is found and qualityOptions is not, id equals
      // R.id.qualityOptions at the break and the exception names it; no later view is checked.
      id = R.id.qualityCompress;
      Button qualityCompress = (Button) ViewBindings.findChildViewById(rootView, id);
      if (qualityCompress == null) {
        break missingId;
      }

      id = R.id.qualityOptions;
      MaterialButtonToggleGroup qualityOptions = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (qualityOptions == null) {
        break missingId;
      }

      id = R.id.qualityOriginal;
      Button qualityOriginal = (Button) ViewBindings.findChildViewById(rootView, id);
      if (qualityOriginal == null) {
        break missingId;
      }

      id = R.id.sliderFadeIn;
      Slider sliderFadeIn = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeIn == null) {
        break missingId;
      }

      id = R.id.sliderFadeInContainer;
      LinearLayout sliderFadeInContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeInContainer == null) {
        break missingId;
      }

      id = R.id.sliderFadeInValue;
      TextView sliderFadeInValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeInValue == null) {
        break missingId;
      }

      id = R.id.sliderFadeOut;
      Slider sliderFadeOut = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeOut == null) {
        break missingId;
      }

      id = R.id.sliderFadeOutContainer;
      LinearLayout sliderFadeOutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeOutContainer == null) {
        break missingId;
      }

      id = R.id.sliderFadeOutValue;
      TextView sliderFadeOutValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeOutValue == null) {
        break missingId;
      }

      id = R.id.switchFadeInAudio;
      SwitchMaterial switchFadeInAudio = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchFadeInAudio == null) {
        break missingId;
      }

      id = R.id.switchFadeInVideo;
      SwitchMaterial switchFadeInVideo = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchFadeInVideo == null) {
        break missingId;
      }

      id = R.id.switchFadeOutAudio;
      SwitchMaterial switchFadeOutAudio = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOutAudio == null) {
        break missingId;
      }

      id = R.id.switchFadeOutVideo;
      SwitchMaterial switchFadeOutVideo = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOutVideo == null) {
        break missingId;
      }

      // Checked before textView3, so if both are absent the exception names textView10.
      id = R.id.textView10;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded; the root is cast only here, after the
      // children were checked.
      return new FragmentDialogAdvancedVideoBinding((ScrollView) rootView, qualityCompress,
          qualityOptions, qualityOriginal, sliderFadeIn, sliderFadeInContainer, sliderFadeInValue,
          sliderFadeOut, sliderFadeOutContainer, sliderFadeOutValue, switchFadeInAudio,
          switchFadeInVideo, switchFadeOutAudio, switchFadeOutVideo, textView10, textView3,
          textView5, textView6, textView7, textView8, textView9, verticalGuideline);
    }
    // getResourceName gives the package:type/name form for the message and throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first absent view in check order, which tells a
    // caller which layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

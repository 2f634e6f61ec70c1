/*
 * Holds typed references to the views of the fragment_dialog_advanced_audio layout so callers can
 * reach them without repeated ID lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind finds each required child by ID and stops with an
 * exception at the first one absent; when all are found it hands them, with the root, to the
 * private constructor. After a successful bind every public field is non-null and the root is a
 * ScrollView, which getRoot returns.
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
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and set exactly once.
 */
public final class FragmentDialogAdvancedAudioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView instead of
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button formatAac;

  @NonNull
  public final Button formatMp3;

  /**
   * bind casts the found view to MaterialButtonToggleGroup, so a view with this ID of another
   * class fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final MaterialButtonToggleGroup formatOptions;

  @NonNull
  public final Button formatWav;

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

  @NonNull
  public final SwitchMaterial switchFadeInAudio;

  @NonNull
  public final SwitchMaterial switchFadeOutAudio;

  /**
   * These labels are bound by their layout IDs as they stand; bind needs each one present, so
   * taking any of them out of the layout makes every bind of this class throw.
   */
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

  @NonNull
  public final Guideline verticalGuideline;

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
   * Narrows the return type to ScrollView so callers need no cast, although the ViewBinding
   * interface only promises a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from the XML are not turned into layout
   * params for any container, and nothing is attached.
   */
  @NonNull
  public static FragmentDialogAdvancedAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentDialogAdvancedAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attaching is wanted. With attach true, the inflater
    // would return the parent rather than the layout root. This way parent only supplies layout
    // params, the explicit addView does the attaching, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_dialog_advanced_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a ScrollView; any other root
   * class makes the final cast throw ClassCastException.
   */
  @NonNull
  public static FragmentDialogAdvancedAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path after it,
    // with id still holding the ID that was not found; a normal run never leaves the block except
    // through its return.
    missingId: {
      // Example: if formatAac is found but formatMp3 is not, id equals R.id.formatMp3 at the
      // break, the remaining lookups are skipped, and the exception names that resource.
      id = R.id.formatAac;
      Button formatAac = (Button) ViewBindings.findChildViewById(rootView, id);
      if (formatAac == null) {
        break missingId;
      }

      id = R.id.formatMp3;
      Button formatMp3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (formatMp3 == null) {
        break missingId;
      }

      id = R.id.formatOptions;
      MaterialButtonToggleGroup formatOptions = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (formatOptions == null) {
        break missingId;
      }

      id = R.id.formatWav;
      Button formatWav = (Button) ViewBindings.findChildViewById(rootView, id);
      if (formatWav == null) {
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

      id = R.id.switchFadeOutAudio;
      SwitchMaterial switchFadeOutAudio = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchFadeOutAudio == null) {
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

      // Reached only when all eighteen lookups succeeded; the root cast happens here, so a wrong
      // root class is detected only after the children were checked.
      return new FragmentDialogAdvancedAudioBinding((ScrollView) rootView, formatAac, formatMp3,
          formatOptions, formatWav, sliderFadeIn, sliderFadeInContainer, sliderFadeInValue,
          sliderFadeOut, sliderFadeOutContainer, sliderFadeOutValue, switchFadeInAudio,
          switchFadeOutAudio, textView3, textView5, textView6, textView7, textView9,
          verticalGuideline);
    }
    // getResourceName gives the ID's package:type/name form for the message, and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this exception get the resource name of the first absent view in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

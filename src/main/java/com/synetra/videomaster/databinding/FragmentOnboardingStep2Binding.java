/*
 * Gives typed access to the fragment_onboarding_step_2 layout: an ImageView and a TextView under a
 * ConstraintLayout root, with the same field ids as the other step layouts. inflate creates the
 * tree and hands its root to bind. bind resolves both children by id and throws on the first one
 * missing, so both fields are guaranteed once construction succeeds.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.R;

public final class FragmentOnboardingStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingText;

  private FragmentOnboardingStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView onboardingImage, @NonNull TextView onboardingText) {
    this.rootView = rootView;
    this.onboardingImage = onboardingImage;
    this.onboardingText = onboardingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while a non-null parent still sets the root's
    // layout params. addView below runs only on request and needs that parent to exist.
    View root = inflater.inflate(R.layout.fragment_onboarding_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStep2Binding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the text. The id recorded at the point of a break identifies the
    // first view that could not be found.
    missingId: {
      id = R.id.onboardingImage;
      // The search skips the root and looks only beneath it. A view with the right id but the
      // wrong type fails this cast.
      ImageView onboardingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboardingText;
      TextView onboardingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout at the top of the tree; any other root class throws
      // ClassCastException.
      return new FragmentOnboardingStep2Binding((ConstraintLayout) rootView, onboardingImage,
          onboardingText);
    }
    // Resolves the failing numeric id to a name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

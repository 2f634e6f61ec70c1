/*
 * Binds the six-band equalizer fragment's FrameLayout root and the equalizer container it
 * includes. bind finds the included layout's root by id and wraps it in that layout's own binding,
 * exposed as equalizerContainer. The container's views are reached through this nested binding,
 * and a missing container throws with its resource name.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.R;

/**
 * Binds fragment_six_band_eq: the included equalizer container.
 */
public final class FragmentSixBandEqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutEqualizerContainerBinding equalizerContainer;

  private FragmentSixBandEqBinding(@NonNull FrameLayout rootView, @NonNull LayoutEqualizerContainerBinding equalizerContainer) {
    this.rootView = rootView;
    this.equalizerContainer = equalizerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSixBandEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSixBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_six_band_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSixBandEqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.equalizer_container;
      // The view found under equalizer_container is the included layout's root, which is what the
      // nested bind expects.
      View equalizerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerContainerView == null) {
        break missingId;
      }
      // Runs only after the presence check, so the nested bind never receives null.
      LayoutEqualizerContainerBinding equalizerContainer = LayoutEqualizerContainerBinding.bind(equalizerContainerView);

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new FragmentSixBandEqBinding((FrameLayout) rootView, equalizerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

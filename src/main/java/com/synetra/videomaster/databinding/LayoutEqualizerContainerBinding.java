/*
 * Turns the inflated equalizer container layout into typed view references. inflate inflates the
 * layout, adds it to a parent only when asked, and hands the root to bind. bind looks up each of
 * the four required children by id and builds the binding only when all are found. The first child
 * it cannot find stops the lookup and throws, naming that id's resource.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.equalizer.EqualizerLayout;
import com.synetra.videomaster.R;

/**
 * Binds layout_equalizer_container: the reset, load and save buttons over the six-band equalizer.
 */
public final class LayoutEqualizerContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EqualizerLayout equalizer;

  @NonNull
  public final Button equalizerLoad;

  @NonNull
  public final Button equalizerReset;

  @NonNull
  public final Button equalizerSave;

  private LayoutEqualizerContainerBinding(@NonNull LinearLayout rootView, @NonNull EqualizerLayout equalizer, @NonNull Button equalizerLoad, @NonNull Button equalizerReset, @NonNull Button equalizerSave) {
    this.rootView = rootView;
    this.equalizer = equalizer;
    this.equalizerLoad = equalizerLoad;
    this.equalizerReset = equalizerReset;
    this.equalizerSave = equalizerSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqualizerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqualizerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards when asked; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_equalizer_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqualizerContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, with id still
    // holding the id that was missing.
    missingId: {
      id = R.id.equalizer;
      EqualizerLayout equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.equalizer_load;
      Button equalizerLoad = ViewBindings.findChildViewById(rootView, id);
      if (equalizerLoad == null) {
        break missingId;
      }

      id = R.id.equalizer_reset;
      Button equalizerReset = ViewBindings.findChildViewById(rootView, id);
      if (equalizerReset == null) {
        break missingId;
      }

      id = R.id.equalizer_save;
      Button equalizerSave = ViewBindings.findChildViewById(rootView, id);
      if (equalizerSave == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutEqualizerContainerBinding((LinearLayout) rootView, equalizer, equalizerLoad, equalizerReset, equalizerSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

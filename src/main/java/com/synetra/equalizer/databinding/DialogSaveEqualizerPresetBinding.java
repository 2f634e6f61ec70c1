/*
 * Binds the preset-saving dialog's layout. inflate builds it and hands the root to bind, which
 * finds the cancel button, the name field's TextInputLayout and the save button by id. They are
 * stored with the root LinearLayout. The first view that cannot be found is named in a
 * NullPointerException, so a layout missing one of these ids fails at binding time, not at first
 * use.
 */
package com.synetra.equalizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.synetra.equalizer.R;

/**
 * Binds dialog_save_equalizer_preset: the name field and the cancel and save buttons.
 */
public final class DialogSaveEqualizerPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * The TextInputLayout wrapper around the name entry, not the text field itself.
   */
  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final Button save;

  private DialogSaveEqualizerPresetBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull TextInputLayout name, @NonNull Button save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.name = name;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveEqualizerPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and without a parent, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveEqualizerPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the layout root comes back even when attaching, and is then added to
    // parent by hand.
    View root = inflater.inflate(R.layout.dialog_save_equalizer_preset, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveEqualizerPresetBinding bind(@NonNull View rootView) {
    int id;
    // The block is left with break on the first lookup that returns null, keeping that view's id.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // All three views were found. This cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new DialogSaveEqualizerPresetBinding((LinearLayout) rootView, cancel, name, save);
    }
    // The numeric id becomes its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the preset-loading dialog's layout. inflate builds it and passes the root to bind, which
 * finds the close button, the empty-list text and the RecyclerView by id, in that order. It keeps
 * them with the root LinearLayout that getRoot returns. If any view is missing, the first one not
 * found is named in a NullPointerException.
 */
package com.synetra.equalizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.equalizer.R;

/**
 * Binds dialog_load_equalizer_preset: the close button, the list of saved presets and the text shown
 * when there are none.
 */
public final class DialogLoadEqualizerPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  private DialogLoadEqualizerPresetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull TextView empty, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.close = close;
    this.empty = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadEqualizerPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays unattached and its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadEqualizerPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the layout root,
    // which bind needs.
    View root = inflater.inflate(R.layout.dialog_load_equalizer_preset, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; a null one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadEqualizerPresetBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for the
      // cast.
      return new DialogLoadEqualizerPresetBinding((LinearLayout) rootView, close, empty, list);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

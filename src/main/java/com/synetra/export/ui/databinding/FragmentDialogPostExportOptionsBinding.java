/*
 * Binds the fragment_dialog_post_export_options layout, a NestedScrollView with two LinearLayout
 * containers, a close card and two text views. Inflate passes the new root to bind, which looks up
 * five ids in order and calls the private constructor, or throws naming the first one absent.
 */
package com.synetra.export.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.synetra.export.ui.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Callers can add views to importContainer and optionsContainer, for example rows from
 * ItemPostExportOptionBinding; this class adds nothing to them.
 */
public final class FragmentDialogPostExportOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout importContainer;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final MaterialCardView postExportClose;

  @NonNull
  public final TextView postExportSubtitle;

  @NonNull
  public final TextView postExportTitle;

  /**
   * Called only from bind once all five views are found, so no field is ever null.
   */
  private FragmentDialogPostExportOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout importContainer, @NonNull LinearLayout optionsContainer,
      @NonNull MaterialCardView postExportClose, @NonNull TextView postExportSubtitle,
      @NonNull TextView postExportTitle) {
    this.rootView = rootView;
    this.importContainer = importContainer;
    this.optionsContainer = optionsContainer;
    this.postExportClose = postExportClose;
    this.postExportSubtitle = postExportSubtitle;
    this.postExportTitle = postExportTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPostExportOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPostExportOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot stays false so the inflater returns the layout root, and the parent is used
    // only for layout parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_post_export_options, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type; a view of another class under an id throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentDialogPostExportOptionsBinding bind(@NonNull View rootView) {
    // Unique identifiers for each view
    int id;
    // A failed lookup breaks out of this block to the throw, skipping the remaining lookups.
    missingId: {
      id = R.id.import_container;
      LinearLayout importContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (importContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.post_export_close;
      MaterialCardView postExportClose = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (postExportClose == null) {
        break missingId;
      }

      id = R.id.post_export_subtitle;
      TextView postExportSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postExportSubtitle == null) {
        break missingId;
      }

      id = R.id.post_export_title;
      TextView postExportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postExportTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all children are found.
      return new FragmentDialogPostExportOptionsBinding((NestedScrollView) rootView,
          importContainer, optionsContainer, postExportClose, postExportSubtitle, postExportTitle);
    }
    // Example: if options_container is absent, the break happens there with id set to
    // R.id.options_container, and the message shows that name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

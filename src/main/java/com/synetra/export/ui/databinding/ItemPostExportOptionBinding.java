/*
 * Binds one item_post_export_option row, a MaterialCardView with an icon and two text views.
 * Inflate passes the new card to bind, which finds the three ids in order and builds the instance,
 * or throws naming the first one not found.
 */
package com.synetra.export.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.export.ui.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Its root is the card itself, so getRoot returns the view to add to a container and to attach
 * click handling to.
 */
public final class ItemPostExportOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionSubtitle;

  @NonNull
  public final TextView optionTitle;

  private ItemPostExportOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView optionIcon, @NonNull TextView optionSubtitle,
      @NonNull TextView optionTitle) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionSubtitle = optionSubtitle;
    this.optionTitle = optionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostExportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostExportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false a parent still gives the card layout parameters fitting that
    // container, while the caller decides when to add it.
    View root = inflater.inflate(R.layout.item_post_export_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostExportOptionBinding bind(@NonNull View rootView) {
    // Unique identifiers for each view
    int id;
    // A failed lookup breaks to the throw, with id naming that view.
    missingId: {
      id = R.id.option_icon;
      ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_subtitle;
      TextView optionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
        break missingId;
      }

      id = R.id.option_title;
      TextView optionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a MaterialCardView.
      return new ItemPostExportOptionBinding((MaterialCardView) rootView, optionIcon, optionSubtitle,
          optionTitle);
    }
    // Example: a row layout missing option_title breaks at the last lookup, so the message names
    // option_title.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

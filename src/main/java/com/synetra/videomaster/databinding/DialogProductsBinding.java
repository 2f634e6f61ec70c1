/*
 * Gives typed access to the dialog_products layout: a ListView named list and a TextView named
 * message, held under a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * resolves both children by id and throws if either is absent, so a constructed object never has
 * null fields.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.R;

public final class DialogProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView message;

  private DialogProductsBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.list = list;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lends its layout params. Attachment happens below and only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run list first, then message. The id variable tracks whichever was tried last, so
    // the error path can name the first one that failed.
    missingId: {
      id = R.id.list;
      // A view with this id that is not a ListView causes a ClassCastException here rather than
      // the NullPointerException below.
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the layout's top-level view must be a LinearLayout.
      return new DialogProductsBinding((LinearLayout) rootView, list, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the filter_card layout, whose root is a CardView, to two TextView fields for the filter's
 * description and title. inflate turns the layout into views and passes the root to bind. bind
 * fetches both text views by id and fails fast with a NullPointerException naming the first absent
 * id. Afterwards both fields and getRoot are guaranteed non-null.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.R;

public final class FilterCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView filterDescriptiontextView;

  @NonNull
  public final TextView filterTitletextView;

  private FilterCardBinding(@NonNull CardView rootView,
      @NonNull TextView filterDescriptiontextView, @NonNull TextView filterTitletextView) {
    this.rootView = rootView;
    this.filterDescriptiontextView = filterDescriptiontextView;
    this.filterTitletextView = filterTitletextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the card unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only borrows parent's layout params. The manual addView
    // below is the only path that attaches, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.filter_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCardBinding bind(@NonNull View rootView) {
    int id;
    // Description is checked before title. If both are absent, the thrown message names only the
    // description id.
    missingId: {
      id = R.id.filterDescriptiontextView;
      TextView filterDescriptiontextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterDescriptiontextView == null) {
        break missingId;
      }

      id = R.id.filterTitletextView;
      TextView filterTitletextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterTitletextView == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a tree whose top view is another type throws
      // ClassCastException.
      return new FilterCardBinding((CardView) rootView, filterDescriptiontextView,
          filterTitletextView);
    }
    // getResourceName turns the numeric id left from the failed lookup into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

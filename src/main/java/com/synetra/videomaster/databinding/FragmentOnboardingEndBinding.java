/*
 * Exposes the fragment_onboarding_end layout through a Button named start and a TextView, both
 * under a ConstraintLayout root. inflate creates the views and passes the root to bind. bind finds
 * both children by id and throws if either is missing, so callers can use both fields without null
 * checks.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.R;

public final class FragmentOnboardingEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView textView4;

  private FragmentOnboardingEndBinding(@NonNull ConstraintLayout rootView, @NonNull Button start,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.start = start;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no container; the root keeps default layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater only applies parent's layout params. When
    // attachToParent is true, parent must be non-null, since it receives the root by hand.
    View root = inflater.inflate(R.layout.fragment_onboarding_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingEndBinding bind(@NonNull View rootView) {
    int id;
    // start is resolved before textView4. A break carries the id of whichever lookup failed first
    // out to the error path.
    missingId: {
      id = R.id.start;
      // If the start id belongs to a view that is not a Button, this cast throws
      // ClassCastException.
      Button start = (Button) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new FragmentOnboardingEndBinding((ConstraintLayout) rootView, start, textView4);
    }
    // Reached only when a lookup returned null, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the fragment_eq layout to thirteen typed fields: four image views, five linear layouts and
 * four text views under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * resolves twelve of the fields with findChildViewById, in the order the fields are declared. It
 * takes layoutPreset directly from the root instead of searching for it. Any absent child aborts
 * binding with a NullPointerException naming its id, so a finished instance holds no nulls.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.R;

public final class FragmentEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFragmentEq;

  @NonNull
  public final ImageView imageViewLevelOne;

  @NonNull
  public final ImageView imageViewLevelThree;

  @NonNull
  public final ImageView imageViewLevelTwo;

  @NonNull
  public final LinearLayout layoutLevelOne;

  @NonNull
  public final LinearLayout layoutLevelThree;

  @NonNull
  public final LinearLayout layoutLevelTwo;

  @NonNull
  public final LinearLayout layoutLevels;

  /**
   * Refers to the same object as rootView, so getRoot() and this field return one view, not a
   * parent and child pair.
   */
  @NonNull
  public final LinearLayout layoutPreset;

  @NonNull
  public final TextView textViewFragmentEq;

  @NonNull
  public final TextView textViewLevelOne;

  @NonNull
  public final TextView textViewLevelThree;

  @NonNull
  public final TextView textViewLevelTwo;

  /**
   * Arguments follow the field order, with layoutPreset between layoutLevels and
   * textViewFragmentEq. The root is passed separately even though layoutPreset receives the same
   * view.
   */
  private FragmentEqBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewFragmentEq,
      @NonNull ImageView imageViewLevelOne, @NonNull ImageView imageViewLevelThree,
      @NonNull ImageView imageViewLevelTwo, @NonNull LinearLayout layoutLevelOne,
      @NonNull LinearLayout layoutLevelThree, @NonNull LinearLayout layoutLevelTwo,
      @NonNull LinearLayout layoutLevels, @NonNull LinearLayout layoutPreset,
      @NonNull TextView textViewFragmentEq, @NonNull TextView textViewLevelOne,
      @NonNull TextView textViewLevelThree, @NonNull TextView textViewLevelTwo) {
    this.rootView = rootView;
    this.imageViewFragmentEq = imageViewFragmentEq;
    this.imageViewLevelOne = imageViewLevelOne;
    this.imageViewLevelThree = imageViewLevelThree;
    this.imageViewLevelTwo = imageViewLevelTwo;
    this.layoutLevelOne = layoutLevelOne;
    this.layoutLevelThree = layoutLevelThree;
    this.layoutLevelTwo = layoutLevelTwo;
    this.layoutLevels = layoutLevels;
    this.layoutPreset = layoutPreset;
    this.textViewFragmentEq = textViewFragmentEq;
    this.textViewLevelOne = textViewLevelOne;
    this.textViewLevelThree = textViewLevelThree;
    this.textViewLevelTwo = textViewLevelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A supplied parent only gives the root matching layout
    // params, and attachToParent true needs that parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming exactly the view
    // that was not found. Later lookups are skipped once one fails.
    missingId: {
      id = R.id.imageView_fragment_eq;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A view with the right id but a different class fails the cast with ClassCastException.
      ImageView imageViewFragmentEq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFragmentEq == null) {
        break missingId;
      }

      id = R.id.imageView_level_one;
      ImageView imageViewLevelOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevelOne == null) {
        break missingId;
      }

      id = R.id.imageView_level_three;
      ImageView imageViewLevelThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevelThree == null) {
        break missingId;
      }

      id = R.id.imageView_level_two;
      ImageView imageViewLevelTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevelTwo == null) {
        break missingId;
      }

      id = R.id.layout_level_one;
      LinearLayout layoutLevelOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelOne == null) {
        break missingId;
      }

      id = R.id.layout_level_three;
      LinearLayout layoutLevelThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelThree == null) {
        break missingId;
      }

      id = R.id.layout_level_two;
      LinearLayout layoutLevelTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelTwo == null) {
        break missingId;
      }

      id = R.id.layout_levels;
      LinearLayout layoutLevels = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLevels == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root already in hand. For that
      // reason the missing-view path can never be triggered by layoutPreset.
      LinearLayout layoutPreset = (LinearLayout) rootView;

      // The search resumes after layoutPreset, and id is reassigned so a failure here reports this
      // text view and not an earlier one.
      id = R.id.textView_fragment_eq;
      TextView textViewFragmentEq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFragmentEq == null) {
        break missingId;
      }

      id = R.id.textView_level_one;
      TextView textViewLevelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLevelOne == null) {
        break missingId;
      }

      id = R.id.textView_level_three;
      TextView textViewLevelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLevelThree == null) {
        break missingId;
      }

      id = R.id.textView_level_two;
      TextView textViewLevelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLevelTwo == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout. The same view is
      // passed twice, once as the root and once as layoutPreset.
      return new FragmentEqBinding((LinearLayout) rootView, imageViewFragmentEq, imageViewLevelOne,
          imageViewLevelThree, imageViewLevelTwo, layoutLevelOne, layoutLevelThree, layoutLevelTwo,
          layoutLevels, layoutPreset, textViewFragmentEq, textViewLevelOne, textViewLevelThree,
          textViewLevelTwo);
    }
    // id still holds the last attempted lookup, which is the first one in declaration order whose
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

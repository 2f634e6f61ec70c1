/*
 * Binds the fragment_dialog_advanced_export layout, whose root is a ConstraintLayout, to typed
 * fields for its dividers, cancel and export buttons, ViewPager2, TabLayout and one text view.
 * inflate builds the tree and delegates to bind. bind looks up the seven children in a fixed order
 * and throws at the first one absent; when all are found it passes them to the private
 * constructor, so afterwards every field is non-null.
 */
package com.synetra.export.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.synetra.export.ui.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDialogAdvancedExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind applies no cast and any view class carrying this ID satisfies it.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomVerticalDivider;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExport;

  /**
   * Only bound here; nothing in this class connects the pager to tabLayout, so any pairing of the
   * two has to be done by the caller.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView2;

  private FragmentDialogAdvancedExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View bottomVerticalDivider, @NonNull Button btnCancel,
      @NonNull Button btnExport, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomVerticalDivider = bottomVerticalDivider;
    this.btnCancel = btnCancel;
    this.btnExport = btnExport;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAdvancedExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflating with attach false keeps the returned
   * view as the layout root, and addView attaches it afterwards.
   */
  @NonNull
  public static FragmentDialogAdvancedExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_advanced_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAdvancedExportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The order of checks decides which ID is reported: with both buttons absent, id is
    // R.id.btnCancel when the break runs, and btnExport is never looked up.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomVerticalDivider;
      View bottomVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomVerticalDivider == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven children were found, so a wrong root
      // class shows up as ClassCastException, not as a missing-view error.
      return new FragmentDialogAdvancedExportBinding((ConstraintLayout) rootView, bottomDivider,
          bottomVerticalDivider, btnCancel, btnExport, pager, tabLayout, textView2);
    }
    // Turns the failed ID into its package:type/name form; this throws Resources.NotFoundException
    // if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

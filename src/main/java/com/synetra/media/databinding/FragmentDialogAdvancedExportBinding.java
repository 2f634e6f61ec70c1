/*
 * Binds the fragment_dialog_advanced_export layout to typed fields. inflate creates the tree and
 * passes its root to bind, which looks up seven required children by id and builds the instance
 * through the private constructor. The children are two divider views, two buttons, a ViewPager2,
 * a TabLayout and a text view. The root must be a ConstraintLayout and is exposed through getRoot.
 * Nothing here links the tabs to the pager or wires up the buttons; the caller does that with the
 * returned fields.
 */
package com.synetra.media.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.synetra.media.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDialogAdvancedExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both dividers are typed as plain View, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomVerticalDivider;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so instances come only from bind once every required child has been found.
   */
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

  /**
   * Returns the ConstraintLayout root under its concrete type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAdvancedExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAdvancedExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only the layout params for the root. Attach stays false, so
    // inflate returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_advanced_export, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAdvancedExportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Views are checked in this order, and the first absent id ends the block. Example: with
      // both btnExport and pager missing, the message names btnExport.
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
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDialogAdvancedExportBinding((ConstraintLayout) rootView, bottomDivider,
          bottomVerticalDivider, btnCancel, btnExport, pager, tabLayout, textView2);
    }
    // The resource name in package:type/entry form identifies which required id was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_dialog_export_options layout, a NestedScrollView holding five
 * MaterialCardView entries and two text views. Inflate creates the tree and passes its root to
 * bind, which finds each id in order and builds the instance through the private constructor, or
 * throws naming the first id not found.
 */
package com.synetra.export.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.synetra.export.ui.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The five card fields hold the selectable entries; callers attach their own listeners, since this
 * class sets none.
 */
public final class FragmentDialogExportOptionsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the supplied root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView bottomSheetAdvanced;

  @NonNull
  public final MaterialCardView bottomSheetAudioExtract;

  @NonNull
  public final MaterialCardView bottomSheetCancel;

  @NonNull
  public final MaterialCardView bottomSheetOriginal;

  @NonNull
  public final MaterialCardView bottomSheetShare;

  @NonNull
  public final TextView exportSubtitle;

  @NonNull
  public final TextView exportTitle;

  /**
   * Private so that only bind, after all seven lookups succeed, can create an instance.
   */
  private FragmentDialogExportOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView bottomSheetAdvanced,
      @NonNull MaterialCardView bottomSheetAudioExtract,
      @NonNull MaterialCardView bottomSheetCancel, @NonNull MaterialCardView bottomSheetOriginal,
      @NonNull MaterialCardView bottomSheetShare, @NonNull TextView exportSubtitle,
      @NonNull TextView exportTitle) {
    this.rootView = rootView;
    this.bottomSheetAdvanced = bottomSheetAdvanced;
    this.bottomSheetAudioExtract = bottomSheetAudioExtract;
    this.bottomSheetCancel = bottomSheetCancel;
    this.bottomSheetOriginal = bottomSheetOriginal;
    this.bottomSheetShare = bottomSheetShare;
    this.exportSubtitle = exportSubtitle;
    this.exportTitle = exportTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExportOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExportOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind expects; the parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_dialog_export_options, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource ids in this layout use underscores, while the fields use camelCase; each lookup
   * pairs, for example, R.id.bottom_sheet_cancel with bottomSheetCancel.
   */
  @NonNull
  public static FragmentDialogExportOptionsBinding bind(@NonNull View rootView) {
    // Unique identifiers for each view
    int id;
    // A null from any lookup breaks here to the throw with id left at the failing resource.
    missingId: {
      // Order matters only for the error: if both bottom_sheet_share and export_title are absent,
      // the message names bottom_sheet_share, since it is looked up first.
      id = R.id.bottom_sheet_advanced;
      MaterialCardView bottomSheetAdvanced = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAdvanced == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_audio_extract;
      MaterialCardView bottomSheetAudioExtract = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAudioExtract == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_cancel;
      MaterialCardView bottomSheetCancel = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCancel == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_original;
      MaterialCardView bottomSheetOriginal = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOriginal == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_share;
      MaterialCardView bottomSheetShare = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShare == null) {
        break missingId;
      }

      id = R.id.export_subtitle;
      TextView exportSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exportSubtitle == null) {
        break missingId;
      }

      id = R.id.export_title;
      TextView exportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exportTitle == null) {
        break missingId;
      }

      // Casts the root last; a layout whose top element is not a NestedScrollView fails here with
      // ClassCastException.
      return new FragmentDialogExportOptionsBinding((NestedScrollView) rootView,
          bottomSheetAdvanced, bottomSheetAudioExtract, bottomSheetCancel, bottomSheetOriginal,
          bottomSheetShare, exportSubtitle, exportTitle);
    }
    // Only reachable through a break, so id is always the resource whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

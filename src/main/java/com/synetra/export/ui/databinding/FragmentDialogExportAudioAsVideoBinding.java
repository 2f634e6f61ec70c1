/*
 * Binds the fragment_dialog_export_audio_as_video layout, whose root is a ConstraintLayout, to 12
 * typed final fields. Inflate builds the tree and calls bind; bind looks up each child id in order
 * and hands all of them to the private constructor, or throws naming the first id it cannot find.
 */
package com.synetra.export.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.synetra.export.ui.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Shares its image, title and button ids with the reel binding but has no player, slider or switch
 * fields.
 */
public final class FragmentDialogExportAudioAsVideoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomVerticalDivider;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnImportImage;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final MaterialCardView textContainer;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup succeeded, so every field is non-null by the time
   * callers see the instance.
   */
  private FragmentDialogExportAudioAsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View bottomVerticalDivider, @NonNull Button btnCancel,
      @NonNull Button btnExport, @NonNull Button btnImportImage, @NonNull FrameLayout content,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imagePlaceholder,
      @NonNull ImageView imageView, @NonNull ImageView removeImage,
      @NonNull MaterialCardView textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomVerticalDivider = bottomVerticalDivider;
    this.btnCancel = btnCancel;
    this.btnExport = btnExport;
    this.btnImportImage = btnImportImage;
    this.content = content;
    this.imageContainer = imageContainer;
    this.imagePlaceholder = imagePlaceholder;
    this.imageView = imageView;
    this.removeImage = removeImage;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogExportAudioAsVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes cannot be turned into layout parameters, so
    // the root gets none from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExportAudioAsVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot is always false so the inflater returns the layout root rather than the parent;
    // attaching then happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_export_audio_as_video, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a root that was inflated elsewhere, as long as it holds every id below and
   * its top element is a ConstraintLayout.
   */
  @NonNull
  public static FragmentDialogExportAudioAsVideoBinding bind(@NonNull View rootView) {
    // Unique identifiers for each view
    int id;
    // Any null lookup breaks out of this block to the throw, skipping the remaining lookups and
    // the return.
    missingId: {
      // Lookups run in alphabetical field order, so when several ids are absent the error names
      // the first in this order.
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

      id = R.id.btnImportImage;
      Button btnImportImage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnImportImage == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imagePlaceholder;
      ImageView imagePlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.removeImage;
      ImageView removeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.textContainer;
      MaterialCardView textContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast is checked only here, after all child lookups, so a layout with the wrong
      // root type fails with ClassCastException instead of the missing-view message.
      return new FragmentDialogExportAudioAsVideoBinding((ConstraintLayout) rootView, bottomDivider,
          bottomVerticalDivider, btnCancel, btnExport, btnImportImage, content, imageContainer,
          imagePlaceholder, imageView, removeImage, textContainer, title);
    }
    // Id still holds the value set just before the failed lookup. Example: a layout without
    // removeImage breaks there, so the message gives that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the 11 child views of the fragment_dialog_export_audio_as_video layout, whose root is a
 * ConstraintLayout, to typed final fields. Both inflate methods end in bind, and bind is the only
 * caller of the private constructor, so every instance has been checked for missing views. bind
 * looks the ids up in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.synetra.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.media.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDialogExportAudioAsVideoBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot returns it with that narrower type instead of
   * the plain View that ViewBinding declares.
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
  public final ImageView imageView;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final MaterialCardView textContainer;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every argument has been checked for null, so the constructor
   * stores them without checks.
   */
  private FragmentDialogExportAudioAsVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull View bottomVerticalDivider, @NonNull Button btnCancel,
      @NonNull Button btnExport, @NonNull Button btnImportImage, @NonNull FrameLayout content,
      @NonNull FrameLayout imageContainer, @NonNull ImageView imageView,
      @NonNull ImageView removeImage, @NonNull MaterialCardView textContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomVerticalDivider = bottomVerticalDivider;
    this.btnCancel = btnCancel;
    this.btnExport = btnExport;
    this.btnImportImage = btnImportImage;
    this.content = content;
    this.imageContainer = imageContainer;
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
  public static FragmentDialogExportAudioAsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogExportAudioAsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout rather than parent; attaching
    // happens through addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_dialog_export_audio_as_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast before the constructor call throws
   * ClassCastException once all lookups succeed.
   */
  @NonNull
  public static FragmentDialogExportAudioAsVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. For example, if
    // content is found but imageContainer is not, id equals R.id.imageContainer, and imageView,
    // removeImage, textContainer and title are not searched.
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
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnImportImage;
      Button btnImportImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImportImage == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.removeImage;
      ImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.textContainer;
      MaterialCardView textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 11 lookups returned views; several arguments share a type, so their
      // order must match the constructor's parameters.
      return new FragmentDialogExportAudioAsVideoBinding((ConstraintLayout) rootView, bottomDivider,
          bottomVerticalDivider, btnCancel, btnExport, btnImportImage, content, imageContainer,
          imageView, removeImage, textContainer, title);
    }
    // getResourceName gives the failing id in package:type/entry form, so the message names the
    // view, e.g. ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_file_options layout in typed fields: the inflate overloads build the view tree
 * from that layout and pass it to bind. bind looks up five LinearLayout children by id and stores
 * them with the root in final fields. Callers either inflate a fresh tree or bind one that already
 * exists. An instance only exists once every lookup has succeeded, because bind throws rather than
 * return a partly filled object.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.R;

public final class DialogFileOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audiofix;

  @NonNull
  public final LinearLayout audiomaster;

  @NonNull
  public final LinearLayout reverb;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final LinearLayout videomaster;

  /**
   * Only bind calls this constructor, so each argument has already been checked for null before it
   * is stored.
   */
  private DialogFileOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audiofix,
      @NonNull LinearLayout audiomaster, @NonNull LinearLayout reverb, @NonNull LinearLayout save,
      @NonNull LinearLayout videomaster) {
    this.rootView = rootView;
    this.audiofix = audiofix;
    this.audiomaster = audiomaster;
    this.reverb = reverb;
    this.save = save;
    this.videomaster = videomaster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent still lends its layout params to
    // the root. When attachToParent is true, parent must be non-null, because the root is added to
    // it by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_file_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Lookups run in field order, so if both reverb and save are absent, only reverb is
    // reported.
    missingId: {
      id = R.id.audiofix;
      LinearLayout audiofix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (audiofix == null) {
        break missingId;
      }

      id = R.id.audiomaster;
      LinearLayout audiomaster = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (audiomaster == null) {
        break missingId;
      }

      id = R.id.reverb;
      LinearLayout reverb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reverb == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.videomaster;
      LinearLayout videomaster = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videomaster == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout. Any other root type makes this cast
      // throw ClassCastException instead of the missing-view error.
      return new DialogFileOptionsBinding((LinearLayout) rootView, audiofix, audiomaster, reverb,
          save, videomaster);
    }
    // This is reached only through a break, so id is the resource that findChildViewById could not
    // locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

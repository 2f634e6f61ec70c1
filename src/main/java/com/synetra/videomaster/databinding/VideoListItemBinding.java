/*
 * Binds one row of the video list. inflate inflates the row layout, adds it to the parent only on
 * request, and hands the root to bind. bind fetches the date, duration and thumbnail views by id,
 * in that order. The first view that is absent ends the checks with an exception naming its
 * resource id.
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

/**
 * Binds video_list_item: the thumbnail, date and duration of one video.
 */
public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoDate;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoimageView;

  private VideoListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView videoDate,
      @NonNull TextView videoDuration, @NonNull ImageView videoimageView) {
    this.rootView = rootView;
    this.videoDate = videoDate;
    this.videoDuration = videoDuration;
    this.videoimageView = videoimageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it even though the row is not attached
    // here; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means every view was found; any break leaves id set to the
    // missing one.
    missingId: {
      id = R.id.videoDate;
      TextView videoDate = ViewBindings.findChildViewById(rootView, id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoimageView;
      ImageView videoimageView = ViewBindings.findChildViewById(rootView, id);
      if (videoimageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the row layout's root must be one.
      return new VideoListItemBinding((LinearLayout) rootView, videoDate, videoDuration,
          videoimageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

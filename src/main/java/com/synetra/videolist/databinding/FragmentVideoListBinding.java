/*
 * Wraps the video list screen's layout: the root, a heading text view and the RecyclerView that
 * shows the videos. inflate turns the layout into views and hands the root to bind. bind looks
 * both children up by id and throws if either is absent, so a returned binding has both fields
 * set.
 */
package com.synetra.videolist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.videolist.R;

/**
 * Binds fragment_video_list: the heading above the list of videos.
 */
public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final RecyclerView videoRecyclerView;

  private FragmentVideoListBinding(@NonNull LinearLayout rootView, @NonNull TextView headingText,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root, not the parent; the root is added to
    // the parent afterwards only when asked.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found:
    // headingText is checked first, then videoRecyclerView.
    int id;
    missingId: {
      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      return new FragmentVideoListBinding((LinearLayout) rootView, headingText, videoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

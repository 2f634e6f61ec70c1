/*
 * Gives the player screen typed access to its views: the toolbar, the player content view, the
 * gain slider, the compare button, the filter pager with its gray-out, the overlay and the loading
 * views. inflate builds the layout and passes its root to bind. The constructor then fills every
 * field by id from that root, and getRoot returns the root.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.synetra.videomaster.R;
import com.synetra.videomaster.presentation.views.ExoPlayerContentView;

/**
 * Binds activity_player: toolbar, player, gain slider, compare button, equalizer pages with their
 * gray-out, the first-run overlay and the loading view with its label and value.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExoPlayerContentView videoPlayerView;

  @NonNull
  public final SeekBar VolumeSeekBar;

  @NonNull
  public final Button compareButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View filterViewPagerGrayOut;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView progressValue;

  /**
   * Each field comes from findViewById on the root, which searches the root and all of its
   * descendants by id.
   */
  private ActivityPlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.videoPlayerView = rootView.findViewById(R.id.videoPlayerView);
    this.VolumeSeekBar = rootView.findViewById(R.id.VolumeSeekBar);
    this.compareButton = rootView.findViewById(R.id.compareButton);
    this.pager = rootView.findViewById(R.id.pager);
    this.filterViewPagerGrayOut = rootView.findViewById(R.id.filterViewPagerGrayOut);
    this.overlayView = rootView.findViewById(R.id.overlayView);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.progressLabel = rootView.findViewById(R.id.progressLabel);
    this.progressValue = rootView.findViewById(R.id.progressValue);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts; adding it to the
    // parent is done separately when asked.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ActivityPlayerBinding((FrameLayout) rootView);
  }
}

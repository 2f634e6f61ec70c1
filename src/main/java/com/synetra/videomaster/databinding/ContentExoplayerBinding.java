/*
 * Gives the player content layout's views typed fields: the media player view, the waveform view,
 * the start and end time texts, the transparent background and the play/pause icon. bind casts the
 * root, and the constructor fills each field by id, searching the root and its descendants.
 * inflate is the usual way in, with or without a parent.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.media3.ui.PlayerView;
import com.synetra.audiowave.AudioWaveView;
import com.synetra.videomaster.R;

/** Binds content_exoplayer: the video, its wave overview, the times and the play/pause overlay. */
public final class ContentExoplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final AudioWaveView playerVisualizer;

  @NonNull
  public final TextView startDuration;

  @NonNull
  public final TextView endDuration;

  @NonNull
  public final View transparentBg;

  @NonNull
  public final ImageView playPauseIcon;

  private ContentExoplayerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.videoPlayerView = rootView.findViewById(R.id.videoPlayerView);
    this.playerVisualizer = rootView.findViewById(R.id.playerVisualizer);
    this.startDuration = rootView.findViewById(R.id.startDuration);
    this.endDuration = rootView.findViewById(R.id.endDuration);
    this.transparentBg = rootView.findViewById(R.id.transparentBg);
    this.playPauseIcon = rootView.findViewById(R.id.playPauseIcon);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentExoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attach is false; the root is added to the
    // parent by hand only when asked.
    View root = inflater.inflate(R.layout.content_exoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentExoplayerBinding bind(@NonNull View rootView) {
    // Requires a RelativeLayout root; anything else throws ClassCastException.
    return new ContentExoplayerBinding((RelativeLayout) rootView);
  }
}

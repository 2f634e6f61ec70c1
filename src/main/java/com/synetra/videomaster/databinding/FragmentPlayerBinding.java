/*
 * Gives the player fragment typed access to fourteen child views of its FrameLayout root: the
 * player, file info and title texts, waveform, level slider, pager, touch area, export status and
 * analyzing overlay. inflate builds the layout and hands its root to bind. bind checks each id in
 * turn and either returns a fully filled binding or throws, naming the first id it could not find.
 * Callers therefore never see a binding with a missing field.
 */
package com.synetra.videomaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.synetra.audiowave.AudioWaveView;
import com.synetra.videomaster.R;

/**
 * Binds fragment_player: a FrameLayout root with the player, the file info, the waveform, the level
 * slider, the pages, the compare area, the export status and the analyzing overlay.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout analyzingOverlay;

  @NonNull
  public final TextView analyzingTitle;

  @NonNull
  public final TextView analyzingDetail;

  @NonNull
  public final LinearLayout exportProgressBar;

  @NonNull
  public final TextView exportStatusText;

  @NonNull
  public final LinearLayout fileInfo;

  @NonNull
  public final SeekBar levelSeekBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView touchArea;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AudioWaveView waveformView;

  /**
   * Private, so instances come only through bind after every lookup has succeeded, and each field
   * refers to a view under this root.
   */
  private FragmentPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout analyzingOverlay, @NonNull TextView analyzingTitle,
      @NonNull TextView analyzingDetail, @NonNull LinearLayout exportProgressBar,
      @NonNull TextView exportStatusText, @NonNull LinearLayout fileInfo,
      @NonNull SeekBar levelSeekBar, @NonNull PlayerView playerView,
      @NonNull TextView progressText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView touchArea, @NonNull ViewPager viewPager,
      @NonNull AudioWaveView waveformView) {
    this.rootView = rootView;
    this.analyzingOverlay = analyzingOverlay;
    this.analyzingTitle = analyzingTitle;
    this.analyzingDetail = analyzingDetail;
    this.exportProgressBar = exportProgressBar;
    this.exportStatusText = exportStatusText;
    this.fileInfo = fileInfo;
    this.levelSeekBar = levelSeekBar;
    this.playerView = playerView;
    this.progressText = progressText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.touchArea = touchArea;
    this.viewPager = viewPager;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the result the layout root, which bind casts. The parent, when given,
    // still shapes layout params, and the root is added to it by hand only if asked.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so a break reports the first missing view.
    int id;
    missingId: {
      // findChildViewById looks among the root's descendants, not the root itself, and returns
      // null when the id is absent.
      id = R.id.analyzingOverlay;
      // The found view is cast to the declared type at this assignment. A view of another class
      // under this id therefore throws ClassCastException rather than breaking out.
      LinearLayout analyzingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (analyzingOverlay == null) {
        break missingId;
      }

      id = R.id.analyzingTitle;
      TextView analyzingTitle = ViewBindings.findChildViewById(rootView, id);
      if (analyzingTitle == null) {
        break missingId;
      }

      id = R.id.analyzingDetail;
      TextView analyzingDetail = ViewBindings.findChildViewById(rootView, id);
      if (analyzingDetail == null) {
        break missingId;
      }

      // exportProgressBar is declared as a LinearLayout here, so the view under that id must be
      // one or a subclass of it.
      id = R.id.exportProgressBar;
      LinearLayout exportProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (exportProgressBar == null) {
        break missingId;
      }

      id = R.id.exportStatusText;
      TextView exportStatusText = ViewBindings.findChildViewById(rootView, id);
      if (exportStatusText == null) {
        break missingId;
      }

      id = R.id.fileInfo;
      LinearLayout fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.levelSeekBar;
      SeekBar levelSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (levelSeekBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.touchArea;
      TextView touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The last lookup. For example, a layout lacking both touchArea and waveformView stops at
      // touchArea, and the message names touchArea's resource in the form package:id/touchArea.
      id = R.id.waveformView;
      AudioWaveView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root cast requires a FrameLayout.
      return new FragmentPlayerBinding((FrameLayout) rootView, analyzingOverlay, analyzingTitle,
          analyzingDetail, exportProgressBar, exportStatusText, fileInfo, levelSeekBar,
          playerView, progressText, subtitleText, titleText, touchArea, viewPager, waveformView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // NullPointerException carries it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

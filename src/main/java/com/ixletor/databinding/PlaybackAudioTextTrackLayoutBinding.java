/*
 * Binds the audio-track and text-track RecyclerViews of playback_audio_text_track_layout. Their
 * ConstraintLayout root is also exposed as the field parent. A caller builds the tree through
 * inflate or passes an existing tree to bind. bind checks the two list IDs in order and throws,
 * naming the first one that is missing.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class PlaybackAudioTextTrackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audioTrackListview;

  /**
   * The layout's own root, the same object getRoot returns, not a container passed to inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView textTrackListview;

  private PlaybackAudioTextTrackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audioTrackListview, @NonNull ConstraintLayout parent,
      @NonNull RecyclerView textTrackListview) {
    this.rootView = rootView;
    this.audioTrackListview = audioTrackListview;
    this.parent = parent;
    this.textTrackListview = textTrackListview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackAudioTextTrackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This parent argument is the optional container and has nothing to do with the parent field. A
   * null value with attachToParent true fails at addView.
   */
  @NonNull
  public static PlaybackAudioTextTrackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make the inflater return the container, so it is done separately and
    // bind always gets this layout's root.
    View root = inflater.inflate(R.layout.playback_audio_text_track_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackAudioTextTrackLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_track_listview;
      RecyclerView audioTrackListview = rootView.findViewById(id);
      if (audioTrackListview == null) {
        break missingId;
      }

      // Cast from the root, not looked up. A root of another type throws ClassCastException here,
      // after the audio list check has already passed.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.text_track_listview;
      RecyclerView textTrackListview = rootView.findViewById(id);
      if (textTrackListview == null) {
        break missingId;
      }

      return new PlaybackAudioTextTrackLayoutBinding((ConstraintLayout) rootView, audioTrackListview,
          parent, textTrackListview);
    }
    // Example: with audio_track_listview present and text_track_listview absent, id holds
    // R.id.text_track_listview and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

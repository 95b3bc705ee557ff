/*
 * Binds the volume controls of mobile_volume_control_layout: a LinearLayout container, a
 * VerticalSeekBar from the app's own widget package, and the ConstraintLayout root. inflate builds
 * the tree and hands it to bind. bind finds the two child views by ID and throws, naming the first
 * one that is missing; the root needs no lookup.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;
import com.ixletor.playback.view.wigdet.VerticalSeekBar;

public final class MobileVolumeControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout volumeControlContainer;

  /**
   * The same object as rootView; it is reachable both under this name and through getRoot.
   */
  @NonNull
  public final ConstraintLayout volumeControlLayoutParent;

  @NonNull
  public final VerticalSeekBar volumeSeekbar;

  private MobileVolumeControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout volumeControlContainer,
      @NonNull ConstraintLayout volumeControlLayoutParent, @NonNull VerticalSeekBar volumeSeekbar) {
    this.rootView = rootView;
    this.volumeControlContainer = volumeControlContainer;
    this.volumeControlLayoutParent = volumeControlLayoutParent;
    this.volumeSeekbar = volumeSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileVolumeControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static MobileVolumeControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because it would then return the parent and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.mobile_volume_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileVolumeControlLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.volume_control_container;
      LinearLayout volumeControlContainer = rootView.findViewById(id);
      if (volumeControlContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than found by ID, so it can never be reported as
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // seek bar is checked.
      ConstraintLayout volumeControlLayoutParent = (ConstraintLayout) rootView;

      id = R.id.volumeSeekbar;
      VerticalSeekBar volumeSeekbar = rootView.findViewById(id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      return new MobileVolumeControlLayoutBinding((ConstraintLayout) rootView,
          volumeControlContainer, volumeControlLayoutParent, volumeSeekbar);
    }
    // Example: if volume_control_container is found but volumeSeekbar is not, id is
    // R.id.volumeSeekbar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

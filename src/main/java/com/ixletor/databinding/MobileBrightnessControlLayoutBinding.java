/*
 * Binds a brightness control made of a LinearLayout container and a VerticalSeekBar inside a
 * ConstraintLayout root. bind looks up the container, takes the root itself as
 * brightnessControlLayoutParent, and then looks up the seek bar. If either child is missing, bind
 * throws NullPointerException naming its id. A view with the seek bar id but of another class
 * throws ClassCastException at the assignment.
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

public final class MobileBrightnessControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout brightnessControlContainer;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout brightnessControlLayoutParent;

  /**
   * Must be declared in the layout as the app's VerticalSeekBar class for the typed lookup below
   * to succeed.
   */
  @NonNull
  public final VerticalSeekBar brightnessSeekbar;

  private MobileBrightnessControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brightnessControlContainer,
      @NonNull ConstraintLayout brightnessControlLayoutParent,
      @NonNull VerticalSeekBar brightnessSeekbar) {
    this.rootView = rootView;
    this.brightnessControlContainer = brightnessControlContainer;
    this.brightnessControlLayoutParent = brightnessControlLayoutParent;
    this.brightnessSeekbar = brightnessSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileBrightnessControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileBrightnessControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.mobile_brightness_control_layout, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileBrightnessControlLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.brightness_control_container;
      LinearLayout brightnessControlContainer = rootView.findViewById(id);
      if (brightnessControlContainer == null) {
        break missingId;
      }

      // The root doubles as this field, so there is no id to check; only a wrong root type fails,
      // with ClassCastException.
      ConstraintLayout brightnessControlLayoutParent = (ConstraintLayout) rootView;

      // Looked up last, so if both children are missing the message names
      // brightness_control_container.
      id = R.id.brightnessSeekbar;
      VerticalSeekBar brightnessSeekbar = rootView.findViewById(id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      return new MobileBrightnessControlLayoutBinding((ConstraintLayout) rootView,
          brightnessControlContainer, brightnessControlLayoutParent, brightnessSeekbar);
    }
    // id is R.id.brightness_control_container or R.id.brightnessSeekbar, whichever lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

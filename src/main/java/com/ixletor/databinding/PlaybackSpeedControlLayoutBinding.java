/*
 * Binds the playback_speed_control_layout views to typed fields: five pairs of a View and a
 * LinearLayout, playbackSpeed05 through playbackSpeed15 with matching View-suffixed fields, plus a
 * FrameLayout found as standard_bottom_sheet. It also exposes the ConstraintLayout root as parent.
 * inflate builds the tree and delegates to bind. bind first takes the root by cast, then checks
 * eleven IDs in the order written and builds the instance only if all are present. The first
 * absent ID ends the search, and its resource name goes into the thrown exception's message.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class PlaybackSpeedControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, filled by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Typed only as View, so callers must cast it before using anything specific to a subclass. bind
   * checks only that a view with this ID exists.
   */
  @NonNull
  public final View playbackSpeed05;

  @NonNull
  public final LinearLayout playbackSpeed05View;

  @NonNull
  public final View playbackSpeed075;

  @NonNull
  public final LinearLayout playbackSpeed075View;

  @NonNull
  public final View playbackSpeed1;

  @NonNull
  public final View playbackSpeed125;

  @NonNull
  public final LinearLayout playbackSpeed125View;

  @NonNull
  public final View playbackSpeed15;

  @NonNull
  public final LinearLayout playbackSpeed15View;

  @NonNull
  public final LinearLayout playbackSpeed1View;

  @NonNull
  public final FrameLayout standardBottomSheet;

  /**
   * Several parameters share the type View or LinearLayout, so swapping two of them in the call
   * from bind would still compile and would bind the wrong views.
   */
  private PlaybackSpeedControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull View playbackSpeed05,
      @NonNull LinearLayout playbackSpeed05View, @NonNull View playbackSpeed075,
      @NonNull LinearLayout playbackSpeed075View, @NonNull View playbackSpeed1,
      @NonNull View playbackSpeed125, @NonNull LinearLayout playbackSpeed125View,
      @NonNull View playbackSpeed15, @NonNull LinearLayout playbackSpeed15View,
      @NonNull LinearLayout playbackSpeed1View, @NonNull FrameLayout standardBottomSheet) {
    this.rootView = rootView;
    this.parent = parent;
    this.playbackSpeed05 = playbackSpeed05;
    this.playbackSpeed05View = playbackSpeed05View;
    this.playbackSpeed075 = playbackSpeed075;
    this.playbackSpeed075View = playbackSpeed075View;
    this.playbackSpeed1 = playbackSpeed1;
    this.playbackSpeed125 = playbackSpeed125;
    this.playbackSpeed125View = playbackSpeed125View;
    this.playbackSpeed15 = playbackSpeed15;
    this.playbackSpeed15View = playbackSpeed15View;
    this.playbackSpeed1View = playbackSpeed1View;
    this.standardBottomSheet = standardBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and takes no layout parameters from a container.
   */
  @NonNull
  public static PlaybackSpeedControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static PlaybackSpeedControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // this layout's root.
    View root = inflater.inflate(R.layout.playback_speed_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSpeedControlLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before any child is checked. No break can happen before id is first
      // assigned.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.playback_speed_0_5;
      View playbackSpeed05 = rootView.findViewById(id);
      if (playbackSpeed05 == null) {
        break missingId;
      }

      id = R.id.playback_speed_0_5_view;
      LinearLayout playbackSpeed05View = rootView.findViewById(id);
      if (playbackSpeed05View == null) {
        break missingId;
      }

      id = R.id.playback_speed_0_75;
      View playbackSpeed075 = rootView.findViewById(id);
      if (playbackSpeed075 == null) {
        break missingId;
      }

      id = R.id.playback_speed_0_75_view;
      LinearLayout playbackSpeed075View = rootView.findViewById(id);
      if (playbackSpeed075View == null) {
        break missingId;
      }

      id = R.id.playback_speed_1;
      View playbackSpeed1 = rootView.findViewById(id);
      if (playbackSpeed1 == null) {
        break missingId;
      }

      id = R.id.playback_speed_1_25;
      View playbackSpeed125 = rootView.findViewById(id);
      if (playbackSpeed125 == null) {
        break missingId;
      }

      id = R.id.playback_speed_1_25_view;
      LinearLayout playbackSpeed125View = rootView.findViewById(id);
      if (playbackSpeed125View == null) {
        break missingId;
      }

      id = R.id.playback_speed_1_5;
      View playbackSpeed15 = rootView.findViewById(id);
      if (playbackSpeed15 == null) {
        break missingId;
      }

      id = R.id.playback_speed_1_5_view;
      LinearLayout playbackSpeed15View = rootView.findViewById(id);
      if (playbackSpeed15View == null) {
        break missingId;
      }

      // Checked after all the other pairs, not next to playback_speed_1. If both
      // playback_speed_1_view and playback_speed_1_25 are missing, playback_speed_1_25 is the one
      // reported, because it is checked first.
      id = R.id.playback_speed_1_view;
      LinearLayout playbackSpeed1View = rootView.findViewById(id);
      if (playbackSpeed1View == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = rootView.findViewById(id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // parent and the first argument are the same object, so the instance holds the root twice.
      return new PlaybackSpeedControlLayoutBinding((ConstraintLayout) rootView, parent,
          playbackSpeed05, playbackSpeed05View, playbackSpeed075, playbackSpeed075View,
          playbackSpeed1, playbackSpeed125, playbackSpeed125View, playbackSpeed15,
          playbackSpeed15View, playbackSpeed1View, standardBottomSheet);
    }
    // Example: a tree with everything except standard_bottom_sheet passes ten checks, then reports
    // R.id.standard_bottom_sheet by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

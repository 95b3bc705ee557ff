/*
 * Binds a video-quality option row in which the root FrameLayout is the focus view and a
 * RadioButton with id row_item is the selectable item. bind casts the root, finds row_item, and
 * throws NullPointerException naming that id if it is absent. Here the row item is a RadioButton
 * rather than a plain TextView, so its checked state lives on that child, not on the root.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class MobileItemVideoQualityViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout focusView;

  @NonNull
  public final RadioButton rowItem;

  private MobileItemVideoQualityViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout focusView, @NonNull RadioButton rowItem) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.rowItem = rowItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileItemVideoQualityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileItemVideoQualityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching follows the flag below.
    View root = inflater.inflate(R.layout.mobile_item_video_quality_view, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileItemVideoQualityViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // A root of the wrong type throws ClassCastException here, before the lookup.
      FrameLayout focusView = (FrameLayout) rootView;

      id = R.id.row_item;
      // A row_item view that is not a RadioButton throws ClassCastException at this assignment
      // rather than reaching the null check.
      RadioButton rowItem = rootView.findViewById(id);
      if (rowItem == null) {
        break missingId;
      }

      return new MobileItemVideoQualityViewBinding((FrameLayout) rootView, focusView, rowItem);
    }
    // Only R.id.row_item can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a track-selection row whose whole layout is one CheckedTextView. bind checks that the root
 * is non-null, casts it, and uses it both as the root and as rowItem.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class ItemTrackSelectionBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CheckedTextView rowItem;

  private ItemTrackSelectionBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView rowItem) {
    this.rootView = rootView;
    this.rowItem = rowItem;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.item_track_selection, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackSelectionBinding bind(@NonNull View rootView) {
    // Gives a null root a NullPointerException with the message "rootView", even though the
    // parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckedTextView.
    CheckedTextView rowItem = (CheckedTextView) rootView;

    return new ItemTrackSelectionBinding((CheckedTextView) rootView, rowItem);
  }
}

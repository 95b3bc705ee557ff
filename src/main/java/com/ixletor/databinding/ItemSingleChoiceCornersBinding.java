/*
 * Binds a rounded single-choice row that holds a focus Button and a CheckedTextView label inside a
 * FrameLayout root. bind first finds focus_view, then uses the root itself as rowContainer, then
 * finds row_item. A missing id stops the sequence and is reported by name, so a returned binding
 * has all three views set.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class ItemSingleChoiceCornersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the button-row binding, focusView here is a child Button found by id, not the root.
   */
  @NonNull
  public final Button focusView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout rowContainer;

  @NonNull
  public final CheckedTextView rowItem;

  private ItemSingleChoiceCornersBinding(@NonNull FrameLayout rootView, @NonNull Button focusView,
      @NonNull FrameLayout rowContainer, @NonNull CheckedTextView rowItem) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.rowContainer = rowContainer;
    this.rowItem = rowItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleChoiceCornersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChoiceCornersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_single_choice_corners, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChoiceCornersBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up first, so if both children are missing the error names focus_view.
      id = R.id.focus_view;
      Button focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      // No id is involved here, so this step cannot reach the error path; a root of the wrong type
      // throws ClassCastException instead.
      FrameLayout rowContainer = (FrameLayout) rootView;

      id = R.id.row_item;
      CheckedTextView rowItem = rootView.findViewById(id);
      if (rowItem == null) {
        break missingId;
      }

      return new ItemSingleChoiceCornersBinding((FrameLayout) rootView, focusView, rowContainer,
          rowItem);
    }
    // id is R.id.focus_view or R.id.row_item here, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a single-choice row whose layout root is itself a CheckedTextView, so bind needs no child
 * lookup and only checks and casts the root.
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

public final class ItemSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same object as rootView, because the row item is the root view.
   */
  @NonNull
  public final CheckedTextView rowItem;

  private ItemSingleChoiceBinding(@NonNull CheckedTextView rootView,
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
  public static ItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding to it is left to the flag below.
    View root = inflater.inflate(R.layout.item_single_choice, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChoiceBinding bind(@NonNull View rootView) {
    // Turns a null that slipped past the @NonNull annotation into a NullPointerException with the
    // message "rootView" before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is a different widget type.
    CheckedTextView rowItem = (CheckedTextView) rootView;

    return new ItemSingleChoiceBinding((CheckedTextView) rootView, rowItem);
  }
}

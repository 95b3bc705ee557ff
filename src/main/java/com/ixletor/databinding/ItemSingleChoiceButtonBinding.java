/*
 * Binds a button-style choice row in which the root FrameLayout serves as focusView and a TextView
 * with id row_item holds the label. bind takes the root as the focus view without any lookup, then
 * finds row_item, and throws NullPointerException naming it if it is missing. The focus view and
 * the root are the same object, so focus and root changes act on one view.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class ItemSingleChoiceButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final FrameLayout focusView;

  @NonNull
  public final TextView rowItem;

  private ItemSingleChoiceButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout focusView, @NonNull TextView rowItem) {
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
  public static ItemSingleChoiceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChoiceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_single_choice_button, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChoiceButtonBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before the
      // row_item lookup runs.
      FrameLayout focusView = (FrameLayout) rootView;

      // row_item is the only lookup here, so it is the only id the error path below can report.
      id = R.id.row_item;
      TextView rowItem = rootView.findViewById(id);
      if (rowItem == null) {
        break missingId;
      }

      return new ItemSingleChoiceButtonBinding((FrameLayout) rootView, focusView, rowItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

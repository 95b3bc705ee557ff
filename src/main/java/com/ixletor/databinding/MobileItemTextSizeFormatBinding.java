/*
 * Binds a text-size option row whose LinearLayout root acts as focusView, with a TextView at id
 * row_item for the label. bind casts the root, finds row_item, and throws NullPointerException
 * naming that id if it is absent. Unlike the color and subtitle rows, the root type is
 * LinearLayout, so the layout must keep that root type.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class MobileItemTextSizeFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout focusView;

  @NonNull
  public final TextView rowItem;

  private MobileItemTextSizeFormatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout focusView, @NonNull TextView rowItem) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.rowItem = rowItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileItemTextSizeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileItemTextSizeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.mobile_item_text_size_format, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileItemTextSizeFormatBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before row_item is
      // checked.
      LinearLayout focusView = (LinearLayout) rootView;

      id = R.id.row_item;
      TextView rowItem = rootView.findViewById(id);
      if (rowItem == null) {
        break missingId;
      }

      return new MobileItemTextSizeFormatBinding((LinearLayout) rootView, focusView, rowItem);
    }
    // Only R.id.row_item can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the close icon, the RelativeLayout and the RecyclerView of the
 * mobile_video_quality_list_layout resource, whose root must be a ConstraintLayout. inflate builds
 * the tree, adds it to a parent if asked, then calls bind. bind checks three IDs in order and
 * returns the binding only when all three exist; otherwise it throws, naming the first ID that is
 * missing.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class MobileVideoQualityListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeVideoQualityPopupIcon;

  @NonNull
  public final RelativeLayout mobileQualityLayoutParent;

  @NonNull
  public final RecyclerView mobileQualityListView;

  private MobileVideoQualityListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeVideoQualityPopupIcon,
      @NonNull RelativeLayout mobileQualityLayoutParent,
      @NonNull RecyclerView mobileQualityListView) {
    this.rootView = rootView;
    this.closeVideoQualityPopupIcon = closeVideoQualityPopupIcon;
    this.mobileQualityLayoutParent = mobileQualityLayoutParent;
    this.mobileQualityListView = mobileQualityListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout parameters from a container.
   */
  @NonNull
  public static MobileVideoQualityListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static MobileVideoQualityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step rather than done by the inflater, which would return the
    // parent. That keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.mobile_video_quality_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileVideoQualityListLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it still names the last lookup when a break leaves the block.
    int id;
    missingId: {
      id = R.id.close_video_quality_popup_icon;
      ImageView closeVideoQualityPopupIcon = rootView.findViewById(id);
      if (closeVideoQualityPopupIcon == null) {
        break missingId;
      }

      id = R.id.mobile_quality_layout_parent;
      RelativeLayout mobileQualityLayoutParent = rootView.findViewById(id);
      if (mobileQualityLayoutParent == null) {
        break missingId;
      }

      id = R.id.mobile_quality_list_view;
      RecyclerView mobileQualityListView = rootView.findViewById(id);
      if (mobileQualityListView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new MobileVideoQualityListLayoutBinding((ConstraintLayout) rootView,
          closeVideoQualityPopupIcon, mobileQualityLayoutParent, mobileQualityListView);
    }
    // Example: a tree lacking mobile_quality_list_view passes the first two checks, so id holds
    // R.id.mobile_quality_list_view and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

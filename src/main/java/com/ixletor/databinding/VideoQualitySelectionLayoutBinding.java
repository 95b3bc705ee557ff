/*
 * Gives typed access to the views of the video_quality_selection_layout resource: a Button
 * fakeView, a ConstraintLayout parent, a label and the quality RecyclerView. Both inflate
 * overloads end in bind, which looks up the four ids beneath the given root. It returns a binding
 * only if all four are found, and otherwise throws a NullPointerException with the resource name
 * of the first missing id.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class VideoQualitySelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fakeView;

  @NonNull
  public final ConstraintLayout qualitySelectionParent;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView videoQualityListView;

  private VideoQualitySelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fakeView, @NonNull ConstraintLayout qualitySelectionParent,
      @NonNull TextView textView, @NonNull RecyclerView videoQualityListView) {
    this.rootView = rootView;
    this.fakeView = fakeView;
    this.qualitySelectionParent = qualitySelectionParent;
    this.textView = textView;
    this.videoQualityListView = videoQualityListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQualitySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is neither attached nor given
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQualitySelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_quality_selection_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null here. bind runs after
      // the add, so a missing id throws with the view already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQualitySelectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fake_view;
      Button fakeView = rootView.findViewById(id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.quality_selection_parent;
      ConstraintLayout qualitySelectionParent = rootView.findViewById(id);
      if (qualitySelectionParent == null) {
        break missingId;
      }

      // R.id.textView is the same id that TrackSelectionLayoutBinding binds, but each bind
      // searches only beneath its own root, so the two layouts do not interfere.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.video_quality_list_view;
      RecyclerView videoQualityListView = rootView.findViewById(id);
      if (videoQualityListView == null) {
        break missingId;
      }

      return new VideoQualitySelectionLayoutBinding((ConstraintLayout) rootView, fakeView,
          qualitySelectionParent, textView, videoQualityListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the track_selection_layout view tree in a binding with final references to a label, the
 * track RecyclerView, a ConstraintLayout parent and the view_options Button. The inflate overloads
 * build the tree and delegate to bind, which resolves the four ids in declaration order and throws
 * a NullPointerException naming the first one that is missing.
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

public final class TrackSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView trackListView;

  @NonNull
  public final ConstraintLayout trackSelectionParent;

  @NonNull
  public final Button viewOptions;

  private TrackSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull RecyclerView trackListView,
      @NonNull ConstraintLayout trackSelectionParent, @NonNull Button viewOptions) {
    this.rootView = rootView;
    this.textView = textView;
    this.trackListView = trackListView;
    this.trackSelectionParent = trackSelectionParent;
    this.viewOptions = viewOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than the parent.
    // bind then casts it, which requires the layout's root to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.track_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSelectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id textView is searched only beneath this root, so a view with the same id elsewhere
      // in the window does not satisfy it, but a match anywhere under the root does.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.track_list_view;
      RecyclerView trackListView = rootView.findViewById(id);
      if (trackListView == null) {
        break missingId;
      }

      id = R.id.track_selection_parent;
      ConstraintLayout trackSelectionParent = rootView.findViewById(id);
      if (trackSelectionParent == null) {
        break missingId;
      }

      id = R.id.view_options;
      Button viewOptions = rootView.findViewById(id);
      if (viewOptions == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast happens here, after the
      // lookups, so a wrong root type surfaces as ClassCastException only once every child is
      // present.
      return new TrackSelectionLayoutBinding((ConstraintLayout) rootView, textView, trackListView,
          trackSelectionParent, viewOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

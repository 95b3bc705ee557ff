/*
 * Gives typed access to a horizontal video list: a container frame, a RecyclerView and a close
 * icon, all resolved once from the horizontal_video_list_layout tree. inflate creates the views
 * and delegates to bind. bind checks the three ids in order and throws NullPointerException naming
 * the first one it cannot find. The root is held privately and exposed through getRoot as a
 * ConstraintLayout, while the children are public final fields for direct use.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class HorizontalVideoListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout horizontalVideoListContainer;

  @NonNull
  public final RecyclerView horizontalVideoListView;

  @NonNull
  public final ImageView upnextClose;

  private HorizontalVideoListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout horizontalVideoListContainer,
      @NonNull RecyclerView horizontalVideoListView, @NonNull ImageView upnextClose) {
    this.rootView = rootView;
    this.horizontalVideoListContainer = horizontalVideoListContainer;
    this.horizontalVideoListView = horizontalVideoListView;
    this.upnextClose = upnextClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params; prefer the overload below
    // when the result will sit in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose, so the optional attach happens in one place and bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.horizontal_video_list_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalVideoListLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id left at
    // the failing resource, instead of repeating the throw three times.
    missingId: {
      id = R.id.horizontal_video_list_container;
      FrameLayout horizontalVideoListContainer = rootView.findViewById(id);
      if (horizontalVideoListContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_video_list_view;
      RecyclerView horizontalVideoListView = rootView.findViewById(id);
      if (horizontalVideoListView == null) {
        break missingId;
      }

      // EpisodeUpNextItemBinding looks up the same id name, but findViewById searches only this
      // root's subtree, so the two bindings do not interfere.
      id = R.id.upnext_close;
      ImageView upnextClose = rootView.findViewById(id);
      if (upnextClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the three children
      // were already checked for null above.
      return new HorizontalVideoListLayoutBinding((ConstraintLayout) rootView,
          horizontalVideoListContainer, horizontalVideoListView, upnextClose);
    }
    // For example, a layout without the RecyclerView leaves id at R.id.horizontal_video_list_view,
    // and that resource's full name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the text_track_options_layout resource into one object of final, typed
 * references: two option containers with their labels, two RecyclerView lists and a
 * ConstraintLayout parent. Either inflate overload creates the tree from the layout and passes it
 * to bind, so every instance comes from bind, which succeeds only when all seven ids resolve. The
 * root must itself be a ConstraintLayout and is returned by getRoot, while textTrackOptionsParent
 * is found by id rather than taken from the root.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class TextTrackOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout formatOptionContainer;

  @NonNull
  public final TextView formatTextview;

  @NonNull
  public final LinearLayout sizeOptionContainer;

  @NonNull
  public final TextView sizeTextview;

  @NonNull
  public final RecyclerView textTrackFormatListView;

  @NonNull
  public final ConstraintLayout textTrackOptionsParent;

  @NonNull
  public final RecyclerView textTrackSizeListView;

  private TextTrackOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout formatOptionContainer, @NonNull TextView formatTextview,
      @NonNull LinearLayout sizeOptionContainer, @NonNull TextView sizeTextview,
      @NonNull RecyclerView textTrackFormatListView,
      @NonNull ConstraintLayout textTrackOptionsParent,
      @NonNull RecyclerView textTrackSizeListView) {
    this.rootView = rootView;
    this.formatOptionContainer = formatOptionContainer;
    this.formatTextview = formatTextview;
    this.sizeOptionContainer = sizeOptionContainer;
    this.sizeTextview = sizeTextview;
    this.textTrackFormatListView = textTrackFormatListView;
    this.textTrackOptionsParent = textTrackOptionsParent;
    this.textTrackSizeListView = textTrackSizeListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTrackOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTrackOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout
    // parameters for that parent without adding it. The explicit addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.text_track_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTrackOptionsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first miss wins. If both format_textview and
      // size_textview are absent, the exception names format_textview, because id still holds that
      // value when the block is left.
      id = R.id.format_option_container;
      LinearLayout formatOptionContainer = rootView.findViewById(id);
      if (formatOptionContainer == null) {
        break missingId;
      }

      id = R.id.format_textview;
      TextView formatTextview = rootView.findViewById(id);
      if (formatTextview == null) {
        break missingId;
      }

      id = R.id.size_option_container;
      LinearLayout sizeOptionContainer = rootView.findViewById(id);
      if (sizeOptionContainer == null) {
        break missingId;
      }

      id = R.id.size_textview;
      TextView sizeTextview = rootView.findViewById(id);
      if (sizeTextview == null) {
        break missingId;
      }

      id = R.id.text_track_format_list_view;
      RecyclerView textTrackFormatListView = rootView.findViewById(id);
      if (textTrackFormatListView == null) {
        break missingId;
      }

      id = R.id.text_track_options_parent;
      ConstraintLayout textTrackOptionsParent = rootView.findViewById(id);
      if (textTrackOptionsParent == null) {
        break missingId;
      }

      id = R.id.text_track_size_list_view;
      RecyclerView textTrackSizeListView = rootView.findViewById(id);
      if (textTrackSizeListView == null) {
        break missingId;
      }

      return new TextTrackOptionsLayoutBinding((ConstraintLayout) rootView,
          formatOptionContainer, formatTextview, sizeOptionContainer, sizeTextview,
          textTrackFormatListView, textTrackOptionsParent, textTrackSizeListView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only after a break, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the mobile_track_selection_layout resource, whose root must be a
 * ConstraintLayout, to typed final fields so callers need no lookups of their own. A caller either
 * calls inflate, which builds the view tree and passes it to bind, or calls bind on a tree it
 * already has. bind looks up ten required child IDs in a fixed order and builds the instance only
 * when every one is found. The first absent ID stops the search, and its resource name is put into
 * the thrown exception's message.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class MobileTrackSelectionLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeTrackPopupIcon;

  @NonNull
  public final RelativeLayout formatOptionContainer;

  @NonNull
  public final TextView formatTextview;

  @NonNull
  public final RelativeLayout mobileTrackLayoutParent;

  @NonNull
  public final RelativeLayout sizeOptionContainer;

  @NonNull
  public final TextView sizeTextview;

  @NonNull
  public final RecyclerView subtitlesHeaderListView;

  @NonNull
  public final RecyclerView textTrackFormatListView;

  @NonNull
  public final RecyclerView textTrackSizeListView;

  @NonNull
  public final TextView trackTextFormatExampleText;

  /**
   * Private so that an instance can come only from bind, after every view has been checked as
   * non-null.
   */
  private MobileTrackSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeTrackPopupIcon, @NonNull RelativeLayout formatOptionContainer,
      @NonNull TextView formatTextview, @NonNull RelativeLayout mobileTrackLayoutParent,
      @NonNull RelativeLayout sizeOptionContainer, @NonNull TextView sizeTextview,
      @NonNull RecyclerView subtitlesHeaderListView, @NonNull RecyclerView textTrackFormatListView,
      @NonNull RecyclerView textTrackSizeListView,
      @NonNull TextView trackTextFormatExampleText) {
    this.rootView = rootView;
    this.closeTrackPopupIcon = closeTrackPopupIcon;
    this.formatOptionContainer = formatOptionContainer;
    this.formatTextview = formatTextview;
    this.mobileTrackLayoutParent = mobileTrackLayoutParent;
    this.sizeOptionContainer = sizeOptionContainer;
    this.sizeTextview = sizeTextview;
    this.subtitlesHeaderListView = subtitlesHeaderListView;
    this.textTrackFormatListView = textTrackFormatListView;
    this.textTrackSizeListView = textTrackSizeListView;
    this.trackTextFormatExampleText = trackTextFormatExampleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static MobileTrackSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static MobileTrackSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching there makes it return the parent instead of
    // the new root; bind would then search the parent. Attaching is done separately below, so bind
    // always receives this layout's own root.
    View root = inflater.inflate(R.layout.mobile_track_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order below decides which ID gets reported when several views are missing.
   */
  @NonNull
  public static MobileTrackSelectionLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every break jumps past the return to the throw below; the block never ends normally, because
    // its last statement returns.
    missingId: {
      id = R.id.close_track_popup_icon;
      ImageView closeTrackPopupIcon = rootView.findViewById(id);
      if (closeTrackPopupIcon == null) {
        break missingId;
      }

      id = R.id.format_option_container;
      RelativeLayout formatOptionContainer = rootView.findViewById(id);
      if (formatOptionContainer == null) {
        break missingId;
      }

      id = R.id.format_textview;
      TextView formatTextview = rootView.findViewById(id);
      if (formatTextview == null) {
        break missingId;
      }

      id = R.id.mobile_track_layout_parent;
      RelativeLayout mobileTrackLayoutParent = rootView.findViewById(id);
      if (mobileTrackLayoutParent == null) {
        break missingId;
      }

      id = R.id.size_option_container;
      RelativeLayout sizeOptionContainer = rootView.findViewById(id);
      if (sizeOptionContainer == null) {
        break missingId;
      }

      id = R.id.size_textview;
      TextView sizeTextview = rootView.findViewById(id);
      if (sizeTextview == null) {
        break missingId;
      }

      id = R.id.subtitles_header_list_view;
      RecyclerView subtitlesHeaderListView = rootView.findViewById(id);
      if (subtitlesHeaderListView == null) {
        break missingId;
      }

      id = R.id.text_track_format_list_view;
      RecyclerView textTrackFormatListView = rootView.findViewById(id);
      if (textTrackFormatListView == null) {
        break missingId;
      }

      id = R.id.text_track_size_list_view;
      RecyclerView textTrackSizeListView = rootView.findViewById(id);
      if (textTrackSizeListView == null) {
        break missingId;
      }

      id = R.id.track_text_format_example_text;
      TextView trackTextFormatExampleText = rootView.findViewById(id);
      if (trackTextFormatExampleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new MobileTrackSelectionLayoutBinding((ConstraintLayout) rootView, closeTrackPopupIcon,
          formatOptionContainer, formatTextview, mobileTrackLayoutParent, sizeOptionContainer,
          sizeTextview, subtitlesHeaderListView, textTrackFormatListView, textTrackSizeListView,
          trackTextFormatExampleText);
    }
    // Example: if close_track_popup_icon and format_option_container are found but format_textview
    // is not, id still holds R.id.format_textview. The message then ends with that ID's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

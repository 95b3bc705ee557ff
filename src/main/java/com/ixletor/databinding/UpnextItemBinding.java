/*
 * Binds the views of the upnext_item layout: an image area with a play icon, plus title,
 * description, premium tag and time text views. inflate creates the tree, and bind resolves six
 * children by id and then builds the binding. The root LinearLayout is stored twice, privately in
 * rootView_ for getRoot and publicly as rootView, and both hold the same object.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class UpnextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final TextView premiumTag;

  @NonNull
  public final TextView resourceDescription;

  @NonNull
  public final TextView resourceTitle;

  /**
   * Same object as rootView_, exposed so callers can reach the root through a field as well as
   * through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView upNextImage;

  @NonNull
  public final ConstraintLayout upNextItemImage;

  @NonNull
  public final TextView videoTime;

  private UpnextItemBinding(@NonNull LinearLayout rootView_, @NonNull ImageView icPlay,
      @NonNull TextView premiumTag, @NonNull TextView resourceDescription,
      @NonNull TextView resourceTitle, @NonNull LinearLayout rootView,
      @NonNull ImageView upNextImage, @NonNull ConstraintLayout upNextItemImage,
      @NonNull TextView videoTime) {
    this.rootView_ = rootView_;
    this.icPlay = icPlay;
    this.premiumTag = premiumTag;
    this.resourceDescription = resourceDescription;
    this.resourceTitle = resourceTitle;
    this.rootView = rootView;
    this.upNextImage = upNextImage;
    this.upNextItemImage = upNextItemImage;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UpnextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpnextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upnext_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpnextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_play;
      ImageView icPlay = rootView.findViewById(id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.premium_tag;
      TextView premiumTag = rootView.findViewById(id);
      if (premiumTag == null) {
        break missingId;
      }

      id = R.id.resource_description;
      TextView resourceDescription = rootView.findViewById(id);
      if (resourceDescription == null) {
        break missingId;
      }

      id = R.id.resource_title;
      TextView resourceTitle = rootView.findViewById(id);
      if (resourceTitle == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining three lookups run.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.up_next_image;
      ImageView upNextImage = rootView.findViewById(id);
      if (upNextImage == null) {
        break missingId;
      }

      id = R.id.up_next_item_image;
      ConstraintLayout upNextItemImage = rootView.findViewById(id);
      if (upNextItemImage == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      // Argument order matters: the cast rootView fills rootView_, and the local rootView_ fills
      // the public rootView, so both fields end up as the same LinearLayout.
      return new UpnextItemBinding((LinearLayout) rootView, icPlay, premiumTag, resourceDescription,
          resourceTitle, rootView_, upNextImage, upNextItemImage, videoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated up-next row so callers can reach its counter text, a nested up-next item
 * binding and a close icon through fields instead of repeated lookups. Both inflate overloads
 * build the view tree from the episode_up_next_item layout and pass its root to bind. bind
 * resolves each child by id in a fixed order and throws as soon as one is absent. Every field is
 * final and set once in the private constructor, so an instance stays tied to the one hierarchy it
 * was bound to.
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
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class EpisodeUpNextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodeUpNextCounter;

  /**
   * Holds a binding for the included layout rather than a raw view, so that layout's own children
   * are reached through this field's members.
   */
  @NonNull
  public final UpnextItemBinding episodeUpNextItem;

  @NonNull
  public final ImageView upnextClose;

  private EpisodeUpNextItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView episodeUpNextCounter, @NonNull UpnextItemBinding episodeUpNextItem,
      @NonNull ImageView upnextClose) {
    this.rootView = rootView;
    this.episodeUpNextCounter = episodeUpNextCounter;
    this.episodeUpNextItem = episodeUpNextItem;
    this.upnextClose = upnextClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeUpNextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout root's layout params, so callers that
    // will add the row to a container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeUpNextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the actual attaching to the step below.
    View root = inflater.inflate(R.layout.episode_up_next_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeUpNextItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.episode_up_next_counter;
      TextView episodeUpNextCounter = rootView.findViewById(id);
      if (episodeUpNextCounter == null) {
        break missingId;
      }

      id = R.id.episode_up_next_item;
      View episodeUpNextItem = rootView.findViewById(id);
      if (episodeUpNextItem == null) {
        break missingId;
      }
      // Runs before upnext_close is looked up, so whatever checks the nested bind makes happen
      // between the second and third lookups.
      UpnextItemBinding binding_episodeUpNextItem = UpnextItemBinding.bind(episodeUpNextItem);

      id = R.id.upnext_close;
      ImageView upnextClose = rootView.findViewById(id);
      if (upnextClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new EpisodeUpNextItemBinding((LinearLayout) rootView, episodeUpNextCounter,
          binding_episodeUpNextItem, upnextClose);
    }
    // Reached only through a break, with id still holding the lookup that returned null; for
    // example a missing close icon leaves R.id.upnext_close, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

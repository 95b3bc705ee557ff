/*
 * Binds a content tile made of a card, a poster image and a title text, taken from the
 * item_content layout. Inflating and binding are split so a caller can either build fresh views or
 * wrap a view inflated elsewhere. Both paths end in bind, which checks every id and throws if any
 * is absent, so a returned binding has no null fields.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class ItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView textContentTitle;

  private ItemContentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgPoster, @NonNull TextView textContentTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgPoster = imgPoster;
    this.textContentTitle = textContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout params are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get proper layout params; attaching is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_content, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run card, poster, then title, and the first missing one decides the error message
      // even if later ones are also absent.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.textContentTitle;
      TextView textContentTitle = rootView.findViewById(id);
      if (textContentTitle == null) {
        break missingId;
      }

      // The cast requires the item_content root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ItemContentBinding((ConstraintLayout) rootView, cardView, imgPoster,
          textContentTitle);
    }
    // For example, a tree lacking imgPoster arrives here with id = R.id.imgPoster, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

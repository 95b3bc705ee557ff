/*
 * Binds the rating layout's advisory text, rating text and rating bar to typed fields. inflate and
 * bind follow the same path as the player bindings: bind looks up the three ids in order and
 * throws a NullPointerException naming the first one missing, so a returned binding has all three
 * set.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixletor.R;

public final class RatingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advisory;

  @NonNull
  public final TextView rating;

  /**
   * Typed as a plain View, so a view of any class with the rating_bar id passes bind, and callers
   * get only the View methods.
   */
  @NonNull
  public final View ratingBar;

  private RatingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advisory,
      @NonNull TextView rating, @NonNull View ratingBar) {
    this.rootView = rootView;
    this.advisory = advisory;
    this.rating = rating;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params without attaching; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.advisory;
      TextView advisory = rootView.findViewById(id);
      if (advisory == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      View ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException after all three lookups succeed.
      return new RatingLayoutBinding((ConstraintLayout) rootView, advisory, rating, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for a text item that checks its required children in a fixed order and wraps them
 * together with the root ConstraintLayout. bind looks up each ID under the root and stops at the
 * first one it cannot find, throwing NullPointerException with that ID's resource name. Otherwise
 * it builds the binding and uses the root itself for title. It extends nothing and keeps no rebind
 * state.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.resources.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemTextBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Filled from the child with ID captionLayout, which is a ConstraintLayout and not a text view.
   */
  @NonNull
  public final ConstraintLayout captionText;

  @NonNull
  public final ObvaToMediumTextView firstText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ObvaToMediumTextView secondText;

  @NonNull
  public final ObvaToMediumTextView thirdText;

  /**
   * bind passes the root for both this field and rootView.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout title;

  public ItemTextBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ObvaToMediumTextView firstText, @NonNull ObvaToMediumTextView secondText,
      @NonNull ObvaToMediumTextView thirdText,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout title,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout captionText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.title = title;
    this.iconImage = iconImage;
    this.captionText = captionText;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the missing view. Example: if
    // firstText and secondText exist but thirdText does not, the block exits with id set to
    // thirdText's ID and the message names that resource.
    int id;
    missingId: {
      id = ViewIds.firstText;
      // A view of another class under a matching ID throws ClassCastException here instead of the
      // missing-view error.
      ObvaToMediumTextView firstText = (ObvaToMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      ObvaToMediumTextView secondText = (ObvaToMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.thirdText;
      ObvaToMediumTextView thirdText = (ObvaToMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // the root view also serves as the title container
      androidx.constraintlayout.widget.ConstraintLayout title = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.captionLayout;
      ConstraintLayout captionText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ItemTextBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, firstText,
          secondText, thirdText, title, iconImage, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

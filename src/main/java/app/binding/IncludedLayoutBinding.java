/*
 * Binds a ConstraintLayout root and two required children that are looked up by id, and fails with
 * a message naming the first id not found. The labeled block lets each lookup jump to one shared
 * error path, while id records which lookup failed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.ViewIds2;

import androidx.viewbinding.ViewBindings;

public final class IncludedLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  public IncludedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing
    int id;
    missingId: {
      id = ViewIds2.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ViewIds2.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new IncludedLayoutBinding((ConstraintLayout) rootView, firstView, secondView);
    }
    // A break has fired, so id holds the failing lookup's id, which getResourceName turns into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

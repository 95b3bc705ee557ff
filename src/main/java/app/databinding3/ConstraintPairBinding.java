/*
 * Binds a ConstraintLayout that holds two required child views found by id. Each lookup records
 * its id first, and the first missing view ends the labelled block. That view is then reported by
 * resource name in a NullPointerException.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ConstraintPairBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View itemView;

  @NonNull
  public final View itemView2;

  public ConstraintPairBinding(@NonNull ConstraintLayout rootView, @NonNull View itemView,
      @NonNull View itemView2) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.itemView2 = itemView2;
  }

  @NonNull
  public static ConstraintPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.pairItem1;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // Checked only after pairItem1 is found, so when both views are missing the message names
      // pairItem1.
      id = ViewIds.pairItem2;
      View itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ConstraintPairBinding((ConstraintLayout) rootView, itemView, itemView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

/*
 * Plain view-binding holder for a layout whose root is a ConstraintLayout containing a
 * ShimmerFrameLayout. bind looks the child up by id and either returns the holder or throws.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ShimmerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerBinding(@NonNull ConstraintLayout root,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.root = root;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the error path with id still holding the id
    // that failed. The String below can reuse the label's name because labels have their own
    // namespace.
    missingId: {
      id = ViewIds.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ShimmerBinding((ConstraintLayout) rootView, shimmerLayout);
    }
    // getResourceName turns the id into its resource name, giving a readable message for the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

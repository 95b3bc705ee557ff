/*
 * Wraps an included layout's root together with its shimmer view. The constructor is private, so
 * bind is the only way to create one.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of the feed list's included content: the shimmer shown while the list loads.
 */
public final class IncludedFeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private IncludedFeedBinding(@NonNull View rootView, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFeedBinding bind(@NonNull View rootView) {
    int id = app.R.id.shimmerLayout;
    // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. It
    // returns null when rootView is not a ViewGroup.
    ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
    // A missing view fails here, with the id's full resource name in the exception message, rather
    // than as a null later on.
    if (shimmerLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IncludedFeedBinding(rootView, shimmerLayout);
  }
}

/*
 * Abstract data-binding class for fragment_notification_list, holding non-null references to a
 * recycler view, progress bar, title text, empty-state layout and image, footer and content
 * layouts, a shimmer frame and eight nested ShimmerItemBinding objects. Each nested binding
 * belongs to an included layout, so callers reach that layout's views through it rather than
 * through this class. NotificationListBindingImpl supplies every field from its mapped views
 * array, and inflate is the entry point.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import notifications.R;

public abstract class NotificationListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  /**
   * Nested binding for one included layout; its own fields give access to that item's card,
   * container, avatar and two text views.
   */
  @NonNull
  public final ShimmerItemBinding itemShimmer1;

  @NonNull
  public final ShimmerItemBinding itemShimmer2;

  @NonNull
  public final ShimmerItemBinding itemShimmer3;

  @NonNull
  public final ShimmerItemBinding itemShimmer4;

  @NonNull
  public final ShimmerItemBinding itemShimmer5;

  @NonNull
  public final ShimmerItemBinding itemShimmer6;

  @NonNull
  public final ShimmerItemBinding itemShimmer7;

  @NonNull
  public final ShimmerItemBinding itemShimmer8;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Fields are only assigned here; the Impl passes 8 as _localFieldCount where the other bindings
   * in this package pass 0.
   */
  public NotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView image, ShimmerItemBinding itemShimmer1,
      ShimmerItemBinding itemShimmer2, ShimmerItemBinding itemShimmer3,
      ShimmerItemBinding itemShimmer4, ShimmerItemBinding itemShimmer5,
      ShimmerItemBinding itemShimmer6, ShimmerItemBinding itemShimmer7,
      ShimmerItemBinding itemShimmer8, ShimmerFrameLayout shimmerLayout,
      ConstraintLayout contentLayout, ConstraintLayout emptyLayout, ImageView emptyImage,
      ProgressBar progressBar, RecyclerView recyclerView, ObvaToMediumTextView titleText,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image = image;
    this.itemShimmer1 = itemShimmer1;
    this.itemShimmer2 = itemShimmer2;
    this.itemShimmer3 = itemShimmer3;
    this.itemShimmer4 = itemShimmer4;
    this.itemShimmer5 = itemShimmer5;
    this.itemShimmer6 = itemShimmer6;
    this.itemShimmer7 = itemShimmer7;
    this.itemShimmer8 = itemShimmer8;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, cast to
    // NotificationListBinding for the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_list, root, attachToRoot, component);
  }
}

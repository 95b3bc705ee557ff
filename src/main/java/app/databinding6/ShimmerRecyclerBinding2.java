/*
 * Holds final references to the shimmer list layout's views and inflates that layout through
 * resources.LayoutIds.shimmerRecycler. The views are four text views, three constraint containers,
 * a progress bar, a RecyclerView and a ShimmerFrameLayout. ShimmerRecyclerBindingImpl is the
 * subclass that finds these views and passes some of them to ThemeColorsKt helpers. This class
 * only fixes which views a binding of the layout exposes.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

@SuppressWarnings({"unchecked","RedundantSuppression"})
public abstract class ShimmerRecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ObvaToMediumTextView emptyText;

  @NonNull
  public final ObvaToRegularTextView messageText;

  // Arguments are matched to fields by position only. The two ObvaToMediumTextView and the two
  // ObvaToRegularTextView parameters can be swapped without a compile error, so callers must keep
  // this exact order.
  public ShimmerRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToRegularTextView subtitleText, ObvaToMediumTextView titleText,
      ConstraintLayout headerLayout, ConstraintLayout footerLayout,
      ConstraintLayout contentLayout, ProgressBar loadingIndicator, RecyclerView itemList,
      ShimmerFrameLayout shimmerContainer, ObvaToMediumTextView emptyText,
      ObvaToRegularTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.loadingIndicator = loadingIndicator;
    this.itemList = itemList;
    this.shimmerContainer = shimmerContainer;
    this.emptyText = emptyText;
    this.messageText = messageText;
  }

  @NonNull
  public static ShimmerRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static ShimmerRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Returns the binding built for the shimmerRecycler layout, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.shimmerRecycler, root, attachToRoot, bindingComponent);
  }
}

/*
 * Abstract data binding for a screen built around a RecyclerView, a ShimmerFrameLayout, a search
 * field, several ConstraintLayout sections, images and two text views. It also holds child
 * bindings: three ActionRowBinding rows that may be null, and a non-null BottomHeaderLayoutBinding
 * for an included layout. inflate passes this layout's ID and the default component to
 * ViewDataBinding.inflateInternal, and the constructor stores each argument.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.miriria.presentation.customView.ObvaToEditText;

import app.databinding.ActionRowBinding;
import app.databinding.BottomHeaderLayoutBinding;
import app.resources.ids.LayoutIds;

public abstract class ShimmerRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Declared non-null, unlike the three row bindings; the concrete class calls into it on every
   * invalidate, pending-bindings check and rebind.
   */
  @NonNull
  public final BottomHeaderLayoutBinding bottomHeaderBinding;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout clearLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * footerBinding, headerBinding and toolbarBinding are nullable, so code using them must check
   * for null first.
   */
  @Nullable
  public final ActionRowBinding footerBinding;

  @Nullable
  public final ActionRowBinding headerBinding;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ObvaToEditText searchEditText;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final ObvaToRegularTextView titleText;

  @Nullable
  public final ActionRowBinding toolbarBinding;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Arguments are stored by position, mostly under other names: loadingView fills loadingLayout,
   * headTitle fills searchEditText, closeIcon fills avatarImage, titleSubtitle fills closeImage,
   * and layoutBackground, headFilter and homeIcon fill headerBinding, footerBinding and
   * toolbarBinding in that order. Follow the assignments, not the parameter names, when passing
   * views.
   */
  public ShimmerRecyclerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout emptyStateLayout,
      @NonNull ConstraintLayout loadingView, @NonNull ObvaToEditText headTitle,
      @NonNull ConstraintLayout centerLayout, @Nullable ActionRowBinding layoutBackground,
      @Nullable ActionRowBinding headFilter, @Nullable ActionRowBinding homeIcon, @NonNull ImageView closeIcon,
      @NonNull ImageView searchIcon, @NonNull ConstraintLayout searchilayout, @NonNull ImageView titleSubtitle,
      @NonNull ConstraintLayout bottomNavigationView, @NonNull ObvaToRegularTextView headBackground,
      @NonNull ImageView linearLayoutManager, @NonNull ConstraintLayout layoutShare,
      @NonNull ShimmerFrameLayout layoutTrackItems, @NonNull BottomHeaderLayoutBinding layoutError,
      @NonNull ObvaToRegularTextView layoutActionBarStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.emptyStateLayout = emptyStateLayout;
    this.loadingLayout = loadingView;
    this.searchEditText = headTitle;
    this.filterLayout = centerLayout;
    this.headerBinding = layoutBackground;
    this.footerBinding = headFilter;
    this.toolbarBinding = homeIcon;
    this.avatarImage = closeIcon;
    this.searchIcon = searchIcon;
    this.topLayout = searchilayout;
    this.closeImage = titleSubtitle;
    this.clearLayout = bottomNavigationView;
    this.titleText = headBackground;
    this.arrowImage = linearLayoutManager;
    this.emptyLayout = layoutShare;
    this.shimmerView = layoutTrackItems;
    this.bottomHeaderBinding = layoutError;
    this.subtitleText = layoutActionBarStar;
  }

  @NonNull
  public static ShimmerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null, and forwards root and
    // attachToRoot unchanged.
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ShimmerRecyclerBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The unchecked generic call assumes that the binding inflated for this layout ID is a
    // ShimmerRecyclerBinding.
    return ViewDataBinding.<ShimmerRecyclerBinding>inflateInternal(inflater, LayoutIds.shimmerRecycler, root, attachToRoot, _bindingComponent);
  }
}

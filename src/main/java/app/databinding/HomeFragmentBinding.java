/*
 * Abstract data-binding holder for the home fragment layout. A subclass constructor resolves every
 * view and passes it to the protected constructor, which stores each one in a public final field.
 * The static inflate methods create that subclass through ViewDataBinding.inflateInternal for
 * LayoutIds.home_fragment. Seven of the fields are ActionRowBinding wrappers for included rows
 * rather than views, so callers reach those rows' children through the wrapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.miriria.presentation.customView.ObvaToEditText;
import com.google.android.material.tabs.TabLayout;
import resources.LayoutIds;

/**
 * Holds references only. Dirty tracking and the binding calls live in the concrete subclass, which
 * must implement executeBindings from ViewDataBinding.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ObvaToEditText searchInput;

  /**
   * First of seven ActionRowBinding wrappers, stored in the same first-to-seventh order in which
   * the constructor receives them.
   */
  @NonNull
  public final ActionRowBinding firstInclude;

  @NonNull
  public final ActionRowBinding secondInclude;

  @NonNull
  public final ActionRowBinding thirdInclude;

  @NonNull
  public final ActionRowBinding fourthInclude;

  @NonNull
  public final ActionRowBinding fifthInclude;

  @NonNull
  public final ActionRowBinding sixthInclude;

  @NonNull
  public final ActionRowBinding seventhInclude;

  @NonNull
  public final ObvaToRegularTextView titleText;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final ObvaToRegularTextView countText;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ObvaToRegularTextView primaryText;

  @NonNull
  public final ObvaToRegularTextView secondaryText;

  @NonNull
  public final ConstraintLayout footerContainer;

  /**
   * Parameter order must match the argument order in the subclass constructor. Many parameters
   * share a type, such as ConstraintLayout, AppCompatImageView and ObvaToRegularTextView, so
   * swapping two of them would still compile but store the wrong view in each field.
   */
  protected HomeFragmentBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final ConstraintLayout container, @NonNull final RecyclerView recyclerView,
      @NonNull final ConstraintLayout headerLayout, @NonNull final ObvaToEditText searchInput,
      @NonNull final ActionRowBinding firstInclude,
      @NonNull final ActionRowBinding secondInclude, @NonNull final ActionRowBinding thirdInclude,
      @NonNull final ActionRowBinding fourthInclude, @NonNull final ActionRowBinding fifthInclude,
      @NonNull final ActionRowBinding sixthInclude,
      @NonNull final ActionRowBinding seventhInclude,
      @NonNull final ObvaToRegularTextView titleText,
      @NonNull final ObvaToRegularTextView subtitleText, @NonNull final ImageView closeIcon,
      @NonNull final AppCompatImageView backIcon, @NonNull final View divider,
      @NonNull final ImageView filterIcon, @NonNull final ViewPager2 viewPager,
      @NonNull final AppCompatImageView searchIcon,
      @NonNull final ConstraintLayout emptyContainer,
      @NonNull final AppCompatImageView refreshIcon, @NonNull final AppCompatImageView menuIcon,
      @NonNull final ConstraintLayout tabContainer,
      @NonNull final ObvaToRegularTextView countText,
      @NonNull final AppCompatImageView sortIcon, @NonNull final TabLayout tabLayout,
      @NonNull final ImageView statusIcon, @NonNull final ProgressBar progressBar,
      @NonNull final ShimmerFrameLayout shimmerLayout,
      @NonNull final SwipeRefreshLayout swipeRefresh,
      @NonNull final ConstraintLayout bottomContainer,
      @NonNull final ObvaToRegularTextView primaryText,
      @NonNull final ObvaToRegularTextView secondaryText,
      @NonNull final ConstraintLayout footerContainer) {
    // The super call comes first. The assignments below only copy references and do no lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.searchInput = searchInput;
    // The seven include wrappers are assigned in parameter order, first through seventh.
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.thirdInclude = thirdInclude;
    this.fourthInclude = fourthInclude;
    this.fifthInclude = fifthInclude;
    this.sixthInclude = sixthInclude;
    this.seventhInclude = seventhInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.divider = divider;
    this.filterIcon = filterIcon;
    this.viewPager = viewPager;
    this.searchIcon = searchIcon;
    this.emptyContainer = emptyContainer;
    this.refreshIcon = refreshIcon;
    this.menuIcon = menuIcon;
    this.tabContainer = tabContainer;
    this.countText = countText;
    this.sortIcon = sortIcon;
    this.tabLayout = tabLayout;
    this.statusIcon = statusIcon;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.bottomContainer = bottomContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.footerContainer = footerContainer;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with a null parent and no attachment, so the returned root has no parent layout
    // parameters and the caller must place it. The cast relies on the layout id producing a
    // HomeFragmentBinding subclass.
    return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.home_fragment, null, false, component);
  }
}

/*
 * Declares the leaderboard screen's views as public final fields and offers two static inflate
 * entry points. Both end in the data binding library's inflateInternal with the leaderboard
 * layout, which builds the concrete binding that fills these fields through the constructor. The
 * fields include one nested binding for the no-data section and nine row holders, and none of them
 * change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;

import app.res.layout.LayoutResources;

public abstract class LeaderboardBinding extends ViewDataBinding {

  public final AppCompatImageView backIcon;

  public final ConstraintLayout contentLayout;

  public final ProgressBar progressbar;

  public final AppCompatImageView imageAppIcon;

  public final AppCompatImageView imageAppText;

  public final AppCompatImageView imageArrowIcon;

  public final ConstraintLayout headerRow;

  /**
   * Binding of the included no-data layout; it keeps its own views and its own pending-binding
   * state.
   */
  public final NoDataBinding layoutNoData;

  public final AppCompatImageView leaderboardIcon;

  public final AppCompatImageView pointsIcon;

  public final ObvaToBoldTextView tvTitle;

  public final RecyclerView leaderboardRecyclerView;

  public final ObvaToBoldTextView tvWalletbalance;

  /**
   * Row holders item1 to item9 are null when the concrete binding finds no view for that row, and
   * otherwise hold rows already checked for their inner layout.
   */
  public final ItemRowViews item1;

  public final ItemRowViews item2;

  public final ItemRowViews item3;

  public final ItemRowViews item4;

  public final ItemRowViews item5;

  public final ItemRowViews item6;

  public final ItemRowViews item7;

  public final ItemRowViews item8;

  public final ItemRowViews item9;

  public final ObvaToBoldTextView tvDisclaimer;

  public final ConstraintLayout loadingLayout;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Parameter order differs from field order (progressbar comes before contentLayout), so callers
   * must pass views in the order declared here, not the order in which the fields are listed.
   */
  public LeaderboardBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView backIcon,
      ProgressBar progressbar,
      ConstraintLayout contentLayout,
      AppCompatImageView imageAppIcon,
      AppCompatImageView imageAppText,
      AppCompatImageView imageArrowIcon,
      ConstraintLayout headerRow,
      NoDataBinding layoutNoData,
      AppCompatImageView leaderboardIcon,
      AppCompatImageView pointsIcon,
      ObvaToBoldTextView tvTitle,
      RecyclerView leaderboardRecyclerView,
      ObvaToBoldTextView tvWalletbalance,
      ItemRowViews item1,
      ItemRowViews item2,
      ItemRowViews item3,
      ItemRowViews item4,
      ItemRowViews item5,
      ItemRowViews item6,
      ItemRowViews item7,
      ItemRowViews item8,
      ItemRowViews item9,
      ObvaToBoldTextView tvDisclaimer,
      ConstraintLayout loadingLayout,
      ShimmerFrameLayout shimmerLayout) {
    // The base class receives the binding component, the root view and the count of observable
    // local fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.progressbar = progressbar;
    this.contentLayout = contentLayout;
    this.imageAppIcon = imageAppIcon;
    this.imageAppText = imageAppText;
    this.imageArrowIcon = imageArrowIcon;
    this.headerRow = headerRow;
    this.layoutNoData = layoutNoData;
    this.leaderboardIcon = leaderboardIcon;
    this.pointsIcon = pointsIcon;
    this.tvTitle = tvTitle;
    this.leaderboardRecyclerView = leaderboardRecyclerView;
    this.tvWalletbalance = tvWalletbalance;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.tvDisclaimer = tvDisclaimer;
    this.loadingLayout = loadingLayout;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Uses the library's default binding component; attachToRoot follows LayoutInflater rules,
   * adding the new view to root when true.
   */
  public static LeaderboardBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeaderboardBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot,
      Object component) {
    // The cast throws ClassCastException if the library maps the leaderboard layout to a binding
    // that is not a LeaderboardBinding.
    return (LeaderboardBinding)
        ViewDataBinding.inflateInternal(
            inflater, LayoutResources.leaderboard, root, attachToRoot, component);
  }
}

/*
 * Abstract binding for the channel screen layout. It holds twenty-three final references: views
 * plus two nested bindings for included layouts. A concrete subclass resolves each one and passes
 * them by position to the constructor, which only stores them. Callers get an instance through
 * inflate, which inflates LayoutIds.channel via ViewDataBinding and returns the binding built for
 * that layout. The three-argument form supplies the library's default binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Every field is final and assigned exactly once in the constructor, so a binding never swaps a
 * view after construction. A different view tree needs a new binding.
 */
public abstract class ChannelBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToMediumTextView footerText;

  @NonNull
  public final ObvaToMediumTextView titleText;

  @NonNull
  public final ObvaToMediumTextView countText;

  @NonNull
  public final ObvaToMediumTextView subscribeText;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView searchButton;

  @NonNull
  public final ObvaToBoldTextView handleText;

  @NonNull
  public final ObvaToRegularTextView nameText;

  @NonNull
  public final ObvaToRegularTextView emptyTitleText;

  @NonNull
  public final ObvaToRegularTextView emptySubtitleText;

  /**
   * Holds a nested binding object, not a view, so the included layout's own views are reached
   * through it.
   */
  @NonNull
  public final ShimmerLoadingBinding headerBinding;

  /**
   * Also a nested binding; its views are reached through this object rather than through fields
   * here.
   */
  @NonNull
  public final ProfileHeaderBinding appBarBinding;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar pagingBar;

  @NonNull
  public final View divider;

  /**
   * Arguments are taken by position in this order, not field order. Several types repeat (five
   * ObvaToMediumTextViews, four ConstraintLayouts, three ObvaToRegularTextViews, two
   * AppCompatImageViews, two ProgressBars), so a swap compiles and binds the wrong view.
   */
  public ChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, ShimmerLoadingBinding headerBinding,
      AppCompatImageView backButton, ObvaToMediumTextView footerText,
      ConstraintLayout bannerLayout, RecyclerView videoList, ConstraintLayout statsLayout,
      ObvaToRegularTextView nameText, ProfileHeaderBinding appBarBinding,
      AppCompatImageView searchButton, StyledPlayerView playerView,
      ObvaToMediumTextView titleText, ConstraintLayout menuLayout, ConstraintLayout emptyLayout,
      ObvaToMediumTextView countText, ObvaToBoldTextView handleText,
      SimpleDraweeView avatarImage, View divider, ProgressBar loadingBar, ProgressBar pagingBar,
      ObvaToRegularTextView emptyTitleText, ObvaToRegularTextView emptySubtitleText,
      ObvaToMediumTextView subscribeText) {
    // The superclass is built before any final field is assigned, so it cannot read these views
    // during its own construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.headerBinding = headerBinding;
    this.backButton = backButton;
    this.footerText = footerText;
    this.bannerLayout = bannerLayout;
    this.videoList = videoList;
    this.statsLayout = statsLayout;
    this.nameText = nameText;
    this.appBarBinding = appBarBinding;
    this.searchButton = searchButton;
    this.playerView = playerView;
    this.titleText = titleText;
    this.menuLayout = menuLayout;
    this.emptyLayout = emptyLayout;
    this.countText = countText;
    this.handleText = handleText;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.loadingBar = loadingBar;
    this.pagingBar = pagingBar;
    this.emptyTitleText = emptyTitleText;
    this.emptySubtitleText = emptySubtitleText;
    this.subscribeText = subscribeText;
  }

  @NonNull
  public static ChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component. With attachToRoot false, root
    // only supplies layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned object is used as a ChannelBinding, so LayoutIds.channel must map to a subclass
    // of it.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.channel, root, attachToRoot, component);
  }
}

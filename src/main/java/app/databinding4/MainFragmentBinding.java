/*
 * Exposes typed references to every view of the main fragment layout: toolbar parts, images, text
 * views, a list, two fragment containers, refresh and shimmer wrappers, and six included sections.
 * The inflate methods pass the parent and attach flag through to ViewDataBinding.inflateInternal,
 * which builds the concrete binding. The constructor only stores what it is given. Included
 * sections are nullable bindings, while every plain view field is non-null.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import resources.LayoutResources;

public abstract class MainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * One of two FragmentContainerView fields; bottomFragment is the other, and they are separate
   * views, so fragment work must name the intended one.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final SimpleDraweeView profileImage;

  /**
   * nameText, messageText and subtitleText use the regular text view class, while headerTitle,
   * titleText, countText and statusText use the bold one. The concrete binding casts each slot to
   * exactly these types, so changing a view's class in the layout means changing its field type
   * too.
   */
  @NonNull
  public final ObvaToRegularTextView nameText;

  @NonNull
  public final ObvaToBoldTextView headerTitle;

  @NonNull
  public final ObvaToRegularTextView messageText;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ObvaToBoldTextView titleText;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final SimpleDraweeView thumbnail;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final ObvaToBoldTextView countText;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ObvaToBoldTextView statusText;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final FragmentContainerView bottomFragment;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Each of the six included-section fields is null when the concrete binding finds no view for
   * that include. When present, it has already passed the child lookups of DualHeaderBinding.bind
   * or DualFooterBinding.bind, which throw on a missing child.
   */
  @Nullable
  public final DualHeaderBinding headedContent;

  /**
   * contentDetails, tertiarySection and tertiaryContent hold DualFooterBinding, and the other
   * three hold DualHeaderBinding. Moving a section to the other kind needs its type changed here,
   * in the constructor and in the concrete binding.
   */
  @Nullable
  public final DualFooterBinding contentDetails;

  @Nullable
  public final DualHeaderBinding contentHeaderDetails;

  @Nullable
  public final DualFooterBinding tertiarySection;

  @Nullable
  public final DualHeaderBinding contentSection;

  @Nullable
  public final DualFooterBinding tertiaryContent;

  /**
   * shimmerLayout and contentShimmerLayout are distinct ShimmerFrameLayout views and come from
   * different slots.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout contentShimmerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Stores each argument unchanged. The argument order must match the concrete binding's super
   * call, because many parameters share a type and a swap would still compile.
   */
  public MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, FragmentContainerView fragmentContainer,
      ConstraintLayout topLayout, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout toolbarContent, Toolbar toolbar, AppCompatImageView editIcon,
      SimpleDraweeView profileImage, ObvaToRegularTextView nameText,
      ObvaToBoldTextView headerTitle, ObvaToRegularTextView messageText,
      AppCompatImageView badgeIcon, AppCompatImageView backIcon, ObvaToBoldTextView titleText,
      AppCompatImageView moreIcon, SimpleDraweeView thumbnail, AppCompatImageView shareIcon,
      ObvaToBoldTextView countText, SimpleDraweeView coverImage, RecyclerView recyclerView,
      ObvaToBoldTextView statusText, ObvaToRegularTextView subtitleText,
      FragmentContainerView bottomFragment, SwipeRefreshLayout refreshLayout,
      DualHeaderBinding headedContent, DualFooterBinding contentDetails,
      DualHeaderBinding contentHeaderDetails, DualFooterBinding tertiarySection,
      DualHeaderBinding contentSection, DualFooterBinding tertiaryContent,
      ShimmerFrameLayout shimmerLayout, ShimmerFrameLayout contentShimmerLayout,
      ConstraintLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.topLayout = topLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbarContent = toolbarContent;
    this.toolbar = toolbar;
    this.editIcon = editIcon;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.headerTitle = headerTitle;
    this.messageText = messageText;
    this.badgeIcon = badgeIcon;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.moreIcon = moreIcon;
    this.thumbnail = thumbnail;
    this.shareIcon = shareIcon;
    this.countText = countText;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.bottomFragment = bottomFragment;
    this.refreshLayout = refreshLayout;
    this.headedContent = headedContent;
    this.contentDetails = contentDetails;
    this.contentHeaderDetails = contentHeaderDetails;
    this.tertiarySection = tertiarySection;
    this.contentSection = contentSection;
    this.tertiaryContent = tertiaryContent;
    this.shimmerLayout = shimmerLayout;
    this.contentShimmerLayout = contentShimmerLayout;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the content and image card bindings, the caller chooses the parent and whether to
    // attach; with attachToRoot true the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutResources.main_fragment, root, attachToRoot, component);
  }
}

/*
 * Declares the view references of a collapsing-toolbar screen: an app bar with a collapsing
 * toolbar, a cover image and text views, a content area with a list, a seek bar and a shimmer
 * placeholder, and three included sections, each wrapped in a DualFooterBinding. The constructor
 * only stores what it is given; CollapsingScreenBindingImpl finds the views in the inflated tree
 * and passes them in. Its parameter order differs from the field order, so arguments must be
 * matched by name and type, not by their place in the field list.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding4.DualFooterBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingScreenBinding extends ViewDataBinding {
  /**
   * The three section bindings are built by DualFooterBinding.bind in CollapsingScreenBindingImpl
   * and are null when the included view is absent from the tree.
   */
  public final DualFooterBinding emptySection;

  public final DualFooterBinding footerSection;

  public final DualFooterBinding headerSection;

  public final AppBarLayout appBar;

  public final AppCompatImageView backButton;

  public final ObvaToBoldTextView badgeText;

  public final ObvaToRegularTextView captionText;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout contentLayout;

  public final SimpleDraweeView coverImage;

  public final ObvaToBoldTextView nameText;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final RecyclerView recyclerView;

  public final SeekBar seekBar;

  public final ShimmerFrameLayout shimmerLayout;

  public final ObvaToMediumTextView subtitleText;

  public final ObvaToRegularTextView titleText;

  public final Toolbar toolbar;

  public final AppCompatImageView menuIcon;

  /**
   * Arguments are stored unchanged with no null checks, so any section that arrives as null must
   * be checked by code that uses it.
   */
  public CollapsingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToRegularTextView titleText, ObvaToMediumTextView subtitleText,
      AppCompatImageView backButton, RecyclerView recyclerView, SeekBar seekBar,
      ShimmerFrameLayout shimmerLayout, LinearLayout contentLayout, SimpleDraweeView coverImage,
      ObvaToBoldTextView nameText, ObvaToRegularTextView captionText,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, ObvaToBoldTextView badgeText,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar,
      AppCompatImageView menuIcon, DualFooterBinding headerSection,
      DualFooterBinding footerSection, DualFooterBinding emptySection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptySection = emptySection;
    this.footerSection = footerSection;
    this.headerSection = headerSection;
    this.appBar = appBar;
    this.backButton = backButton;
    this.badgeText = badgeText;
    this.captionText = captionText;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.shimmerLayout = shimmerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.menuIcon = menuIcon;
  }
}

/*
 * Declares the twenty-five views and the two variables, position and videoInfo, that the portrait
 * and landscape subclasses share. The constructor only stores the views each subclass passes in,
 * and each subclass implements the two setters. inflate hands the layout id to inflateInternal,
 * which returns whichever concrete binding the registered mapper creates for the inflated layout
 * form. Callers work with this base type and its getters, whichever form was inflated.
 */
package app.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.domain.entities.feed.VideoInfo;

import presentationlayout.LayoutIds;

/**
 * Binding of the feed video item layout; VideoFeedDetailBinding binds its portrait form and
 * VideoFeedItemBinding its landscape form. Views a form lacks are null.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  @Nullable public final ConstraintLayout videoLayoutOne;
  @Nullable public final ConstraintLayout videoLayoutTwo;
  @NonNull public final ImageView videoImageOne;
  @NonNull public final ImageView videoImageTwo;
  @NonNull public final ImageView videoImageThree;
  @NonNull public final ImageView commentIcon;
  @NonNull public final View videoViewOne;
  @NonNull public final ImageView videoImageFour;
  /**
   * A Fresco SimpleDraweeView, so the thumbnail is loaded by setting an image URI rather than a
   * bitmap.
   */
  @NonNull public final SimpleDraweeView thumbnail;
  @NonNull public final ConstraintLayout videoLayoutThree;
  @Nullable public final ConstraintLayout videoLayoutFour;
  @Nullable public final RecyclerView videoList;
  @NonNull public final ViewPager2 videoPager;
  @NonNull public final View videoViewTwo;
  @Nullable public final ConstraintLayout videoLayoutFive;
  @Nullable public final ObvaToMediumTextView videoTitleText;
  @NonNull public final TabLayout videoTabs;
  @NonNull public final ProgressBar loader;
  @NonNull public final View dividerOne;
  @NonNull public final View dividerTwo;
  @NonNull public final View dividerThree;
  @NonNull public final View dividerFour;
  @NonNull public final View dividerFive;
  @NonNull public final View dividerSix;
  @NonNull public final View dividerSeven;

  /**
   * Written by the subclass's setPosition; the base class only reads it back in getPosition.
   */
  protected int position;

  /**
   * Stays null until setVideoInfo is given a value; getVideoInfo returns whatever was last stored.
   */
  @Nullable
  protected VideoInfo videoInfo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * view arguments are stored in the same order as the field declarations.
   */
  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout videoLayoutOne, ConstraintLayout videoLayoutTwo, ImageView videoImageOne,
      ImageView videoImageTwo, ImageView videoImageThree, ImageView commentIcon, View videoViewOne,
      ImageView videoImageFour, SimpleDraweeView thumbnail, ConstraintLayout videoLayoutThree,
      ConstraintLayout videoLayoutFour, RecyclerView videoList, ViewPager2 videoPager,
      View videoViewTwo, ConstraintLayout videoLayoutFive, ObvaToMediumTextView videoTitleText,
      TabLayout videoTabs, ProgressBar loader, View dividerOne, View dividerTwo, View dividerThree,
      View dividerFour, View dividerFive, View dividerSix, View dividerSeven) {
    // The base constructor runs first and ties the binding to its root and its binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLayoutOne = videoLayoutOne;
    this.videoLayoutTwo = videoLayoutTwo;
    this.videoImageOne = videoImageOne;
    this.videoImageTwo = videoImageTwo;
    this.videoImageThree = videoImageThree;
    this.commentIcon = commentIcon;
    this.videoViewOne = videoViewOne;
    this.videoImageFour = videoImageFour;
    this.thumbnail = thumbnail;
    this.videoLayoutThree = videoLayoutThree;
    this.videoLayoutFour = videoLayoutFour;
    this.videoList = videoList;
    this.videoPager = videoPager;
    this.videoViewTwo = videoViewTwo;
    this.videoLayoutFive = videoLayoutFive;
    this.videoTitleText = videoTitleText;
    this.videoTabs = videoTabs;
    this.loader = loader;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
  }

  /**
   * Each layout form's subclass implements this and performs the write to position.
   */
  public abstract void setPosition(int position);

  public abstract void setVideoInfo(@Nullable VideoInfo videoInfo);

  public int getPosition() {
    return position;
  }

  @Nullable
  public VideoInfo getVideoInfo() {
    return videoInfo;
  }

  /**
   * The default binding component from DataBindingUtil is used, so callers cannot pass their own;
   * the root parameter and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The concrete binding returned depends on which form of the layout was inflated, and callers
    // only ever see it as this base type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.plus_saw_feed_video_item, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

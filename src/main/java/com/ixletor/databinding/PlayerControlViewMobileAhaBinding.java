/*
 * Looks up the views of the player_control_view_mobile_aha layout once and keeps them as typed
 * final fields, so player code can reach its buttons, labels, time bar and included sub-layouts
 * without repeated findViewById calls. Both inflate overloads turn the layout resource into a view
 * tree and hand it to bind, which is the only place an instance is built. bind checks each ID in a
 * fixed order, wraps included sub-layouts in their own binding classes, and throws naming the
 * first ID it cannot find. The root ConstraintLayout is kept privately for getRoot and is also
 * published as controllerParent.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.ixletor.R;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot without knowing this
 * layout's fields; every public field is final and set once, so the references stay fixed for the
 * life of the instance.
 */
public final class PlayerControlViewMobileAhaBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; it is the same object as controllerParent, since bind uses
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * A nested binding rather than a plain view: bind finds the included layout's root and wraps it,
   * so that sub-layout's children are reached through this object's own fields.
   */
  @NonNull
  public final MobileBrightnessControlLayoutBinding brightnessControlLayout;

  @NonNull
  public final Button buttonEpisodes;

  @NonNull
  public final Button buttonQuality;

  @NonNull
  public final Button buttonSubtitle;

  @NonNull
  public final ConstraintLayout controllerContainer;

  /**
   * Not found by ID like the others; bind fills it by casting the root itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout controllerParent;

  @NonNull
  public final ImageView controlsLock;

  @NonNull
  public final ImageView controlsUnlock;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final FrameLayout episodeUpNextContainer;

  /**
   * Another nested binding, built from the view with ID episode_up_next_layout; it is separate
   * from episodeUpNextContainer, which is looked up as a plain FrameLayout.
   */
  @NonNull
  public final EpisodeUpNextItemBinding episodeUpNextLayout;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final PreviewTimeBar exoProgress;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final HorizontalVideoListLayoutBinding horizontalListLayout;

  @NonNull
  public final ImageView keyframeImage;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final MobileTrackSelectionLayoutBinding mobileTrackLayout;

  @NonNull
  public final MobileVideoQualityListLayoutBinding mobileVideoQualityLayout;

  @NonNull
  public final PlayerControlLockDescBinding playerControlLockDecLayout;

  @NonNull
  public final FrameLayout previewFrameLayout;

  @NonNull
  public final RatingLayoutBinding ratingLayout;

  /**
   * Lottie animation views, typed as such so callers can drive the animation; the ImageView icons
   * seekFwdIcon and seekRwdIcon are looked up separately.
   */
  @NonNull
  public final LottieAnimationView seekFwd;

  @NonNull
  public final ImageView seekFwdIcon;

  @NonNull
  public final LottieAnimationView seekRwd;

  @NonNull
  public final ImageView seekRwdIcon;

  @NonNull
  public final SkipOptionLayoutBinding skipOptionContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoExpandCollapse;

  private PlayerControlViewMobileAhaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull Barrier barrierBottom,
      @NonNull MobileBrightnessControlLayoutBinding brightnessControlLayout,
      @NonNull Button buttonEpisodes, @NonNull Button buttonQuality, @NonNull Button buttonSubtitle,
      @NonNull ConstraintLayout controllerContainer, @NonNull ConstraintLayout controllerParent,
      @NonNull ImageView controlsLock, @NonNull ImageView controlsUnlock,
      @NonNull TextView episodeTitle, @NonNull FrameLayout episodeUpNextContainer,
      @NonNull EpisodeUpNextItemBinding episodeUpNextLayout, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull PreviewTimeBar exoProgress, @NonNull Guideline guideBottom,
      @NonNull HorizontalVideoListLayoutBinding horizontalListLayout,
      @NonNull ImageView keyframeImage, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull MobileTrackSelectionLayoutBinding mobileTrackLayout,
      @NonNull MobileVideoQualityListLayoutBinding mobileVideoQualityLayout,
      @NonNull PlayerControlLockDescBinding playerControlLockDecLayout,
      @NonNull FrameLayout previewFrameLayout, @NonNull RatingLayoutBinding ratingLayout,
      @NonNull LottieAnimationView seekFwd, @NonNull ImageView seekFwdIcon,
      @NonNull LottieAnimationView seekRwd, @NonNull ImageView seekRwdIcon,
      @NonNull SkipOptionLayoutBinding skipOptionContainer, @NonNull TextView title,
      @NonNull ImageView videoExpandCollapse) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barrierBottom = barrierBottom;
    this.brightnessControlLayout = brightnessControlLayout;
    this.buttonEpisodes = buttonEpisodes;
    this.buttonQuality = buttonQuality;
    this.buttonSubtitle = buttonSubtitle;
    this.controllerContainer = controllerContainer;
    this.controllerParent = controllerParent;
    this.controlsLock = controlsLock;
    this.controlsUnlock = controlsUnlock;
    this.episodeTitle = episodeTitle;
    this.episodeUpNextContainer = episodeUpNextContainer;
    this.episodeUpNextLayout = episodeUpNextLayout;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.guideBottom = guideBottom;
    this.horizontalListLayout = horizontalListLayout;
    this.keyframeImage = keyframeImage;
    this.mediaRouteButton = mediaRouteButton;
    this.mobileTrackLayout = mobileTrackLayout;
    this.mobileVideoQualityLayout = mobileVideoQualityLayout;
    this.playerControlLockDecLayout = playerControlLockDecLayout;
    this.previewFrameLayout = previewFrameLayout;
    this.ratingLayout = ratingLayout;
    this.seekFwd = seekFwd;
    this.seekFwdIcon = seekFwdIcon;
    this.seekRwd = seekRwd;
    this.seekRwdIcon = seekRwdIcon;
    this.skipOptionContainer = skipOptionContainer;
    this.title = title;
    this.videoExpandCollapse = videoExpandCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received; callers use it as the view to show, for
    // example by adding it to a container.
    return rootView;
  }

  @NonNull
  public static PlayerControlViewMobileAhaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the
    // layout_* attributes on the XML root are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlViewMobileAhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search from the wrong view. The parent is still
    // passed so the root gets proper layout params.
    View root = inflater.inflate(R.layout.player_control_view_mobile_aha, parent, false);
    // Attaching is done by hand after inflation, so attachToParent set to true needs a non-null
    // parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is missing, so a layout that lacks an expected ID fails
    // here at inflation time rather than later on use.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout; any other
   * root type makes the casts below throw ClassCastException.
   */
  @NonNull
  public static PlayerControlViewMobileAhaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block gives a single failure exit: any break skips the return at the end and
    // falls through to the code that reports the ID.
    missingId: {
      // The lookup order sets which ID is reported when several are missing: only the first
      // missing one in this sequence is named.
      id = R.id.back_arrow;
      // findViewById is generic, so a view with this ID but of another class fails here with
      // ClassCastException instead of taking the missingId path.
      ImageView backArrow = rootView.findViewById(id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.brightness_control_layout;
      // Included layouts are found as plain View and checked for null before being wrapped, so a
      // missing include is reported under its own ID like any other view.
      View brightnessControlLayoutView = rootView.findViewById(id);
      if (brightnessControlLayoutView == null) {
        break missingId;
      }
      MobileBrightnessControlLayoutBinding brightnessControlLayout = MobileBrightnessControlLayoutBinding.bind(brightnessControlLayoutView);

      id = R.id.button_episodes;
      Button buttonEpisodes = rootView.findViewById(id);
      if (buttonEpisodes == null) {
        break missingId;
      }

      id = R.id.button_quality;
      Button buttonQuality = rootView.findViewById(id);
      if (buttonQuality == null) {
        break missingId;
      }

      id = R.id.button_subtitle;
      Button buttonSubtitle = rootView.findViewById(id);
      if (buttonSubtitle == null) {
        break missingId;
      }

      id = R.id.controller_container;
      ConstraintLayout controllerContainer = rootView.findViewById(id);
      if (controllerContainer == null) {
        break missingId;
      }

      // No ID or null check is needed because rootView is non-null by contract; id keeps the
      // previous value, which never matters since no break follows before the next assignment.
      ConstraintLayout controllerParent = (ConstraintLayout) rootView;

      id = R.id.controls_lock;
      ImageView controlsLock = rootView.findViewById(id);
      if (controlsLock == null) {
        break missingId;
      }

      id = R.id.controls_unlock;
      ImageView controlsUnlock = rootView.findViewById(id);
      if (controlsUnlock == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = rootView.findViewById(id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.episode_up_next_container;
      FrameLayout episodeUpNextContainer = rootView.findViewById(id);
      if (episodeUpNextContainer == null) {
        break missingId;
      }

      id = R.id.episode_up_next_layout;
      View episodeUpNextLayoutView = rootView.findViewById(id);
      if (episodeUpNextLayoutView == null) {
        break missingId;
      }
      EpisodeUpNextItemBinding episodeUpNextLayout = EpisodeUpNextItemBinding.bind(episodeUpNextLayoutView);

      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The declared type is the library's PreviewTimeBar, so the view with ID exo_progress must
      // be that class or a subclass for this assignment to work.
      PreviewTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.horizontal_list_layout;
      View horizontalListLayoutView = rootView.findViewById(id);
      if (horizontalListLayoutView == null) {
        break missingId;
      }
      HorizontalVideoListLayoutBinding horizontalListLayout = HorizontalVideoListLayoutBinding.bind(horizontalListLayoutView);

      id = R.id.keyframe_image;
      ImageView keyframeImage = rootView.findViewById(id);
      if (keyframeImage == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.mobile_track_layout;
      View mobileTrackLayoutView = rootView.findViewById(id);
      if (mobileTrackLayoutView == null) {
        break missingId;
      }
      MobileTrackSelectionLayoutBinding mobileTrackLayout = MobileTrackSelectionLayoutBinding.bind(mobileTrackLayoutView);

      id = R.id.mobile_video_quality_layout;
      View mobileVideoQualityLayoutView = rootView.findViewById(id);
      if (mobileVideoQualityLayoutView == null) {
        break missingId;
      }
      MobileVideoQualityListLayoutBinding mobileVideoQualityLayout = MobileVideoQualityListLayoutBinding.bind(mobileVideoQualityLayoutView);

      id = R.id.player_control_lock_dec_layout;
      View playerControlLockDecLayoutView = rootView.findViewById(id);
      if (playerControlLockDecLayoutView == null) {
        break missingId;
      }
      PlayerControlLockDescBinding playerControlLockDecLayout = PlayerControlLockDescBinding.bind(playerControlLockDecLayoutView);

      id = R.id.previewFrameLayout;
      FrameLayout previewFrameLayout = rootView.findViewById(id);
      if (previewFrameLayout == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      View ratingLayoutView = rootView.findViewById(id);
      if (ratingLayoutView == null) {
        break missingId;
      }
      RatingLayoutBinding ratingLayout = RatingLayoutBinding.bind(ratingLayoutView);

      id = R.id.seek_fwd;
      LottieAnimationView seekFwd = rootView.findViewById(id);
      if (seekFwd == null) {
        break missingId;
      }

      id = R.id.seek_fwd_icon;
      ImageView seekFwdIcon = rootView.findViewById(id);
      if (seekFwdIcon == null) {
        break missingId;
      }

      id = R.id.seek_rwd;
      LottieAnimationView seekRwd = rootView.findViewById(id);
      if (seekRwd == null) {
        break missingId;
      }

      id = R.id.seek_rwd_icon;
      ImageView seekRwdIcon = rootView.findViewById(id);
      if (seekRwdIcon == null) {
        break missingId;
      }

      id = R.id.skip_option_container;
      View skipOptionContainerView = rootView.findViewById(id);
      if (skipOptionContainerView == null) {
        break missingId;
      }
      SkipOptionLayoutBinding skipOptionContainer = SkipOptionLayoutBinding.bind(skipOptionContainerView);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_expand_collapse;
      ImageView videoExpandCollapse = rootView.findViewById(id);
      if (videoExpandCollapse == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as controllerParent, so
      // both constructor arguments refer to the same object.
      return new PlayerControlViewMobileAhaBinding((ConstraintLayout) rootView, backArrow,
          barrierBottom, brightnessControlLayout, buttonEpisodes, buttonQuality, buttonSubtitle,
          controllerContainer, controllerParent, controlsLock, controlsUnlock, episodeTitle,
          episodeUpNextContainer, episodeUpNextLayout, exoPause, exoPlay, exoPosition, exoProgress,
          guideBottom, horizontalListLayout, keyframeImage, mediaRouteButton, mobileTrackLayout,
          mobileVideoQualityLayout, playerControlLockDecLayout, previewFrameLayout, ratingLayout,
          seekFwd, seekFwdIcon, seekRwd, seekRwdIcon, skipOptionContainer, title,
          videoExpandCollapse);
    }
    // id still holds the last ID assigned, which is the one that failed. getResourceName gives the
    // package:type/entry form, for example "com.ixletor:id/back_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built only on failure; for a missing back_arrow it reads "Missing required
    // view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

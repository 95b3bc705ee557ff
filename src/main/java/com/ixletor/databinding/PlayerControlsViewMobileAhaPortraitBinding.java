/*
 * Binds the portrait mobile player-control layout to typed fields. inflate builds the tree from
 * R.layout.player_controls_view_mobile_aha_portrait and passes its root to bind. bind finds each
 * required view by id in order, wraps the rating and skip includes in their own bindings, and
 * hands them all to the private constructor. A missing view ends the lookups with a
 * NullPointerException naming the first absent id, so no partly filled binding is ever returned.
 */
package com.ixletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.ixletor.R;

public final class PlayerControlsViewMobileAhaPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView buttonSettings;

  @NonNull
  public final ConstraintLayout controllerContainer;

  /**
   * Holds the root itself rather than a child found by id, so this field and getRoot() return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout controllerParent;

  @NonNull
  public final TextView episodeTitle;

  /**
   * Play and pause are typed as ImageView here, while the TV control binding uses ImageButton;
   * since ImageButton extends ImageView, a layout using either class still fits these fields.
   */
  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final PreviewTimeBar exoProgress;

  @NonNull
  public final ImageView keyframeImage;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final FrameLayout previewFrameLayout;

  @NonNull
  public final RatingLayoutBinding ratingLayout;

  @NonNull
  public final LottieAnimationView seekFwd;

  @NonNull
  public final ImageView seekFwdIcon;

  @NonNull
  public final LottieAnimationView seekRwd;

  @NonNull
  public final ImageView seekRwdIcon;

  /**
   * Uses the portrait skip layout's binding, so its fields are skipButton, skipButtonParent and
   * skipLabel, not those of the skip-option binding used by the TV controls.
   */
  @NonNull
  public final SkipIntroPortraitBinding skipOptionContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoExpandCollapse;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * only stores references.
   */
  private PlayerControlsViewMobileAhaPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull TextView buttonSettings,
      @NonNull ConstraintLayout controllerContainer, @NonNull ConstraintLayout controllerParent,
      @NonNull TextView episodeTitle, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull TextView exoPosition, @NonNull PreviewTimeBar exoProgress,
      @NonNull ImageView keyframeImage, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull FrameLayout previewFrameLayout, @NonNull RatingLayoutBinding ratingLayout,
      @NonNull LottieAnimationView seekFwd, @NonNull ImageView seekFwdIcon,
      @NonNull LottieAnimationView seekRwd, @NonNull ImageView seekRwdIcon,
      @NonNull SkipIntroPortraitBinding skipOptionContainer, @NonNull TextView title,
      @NonNull ImageView videoExpandCollapse) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.buttonSettings = buttonSettings;
    this.controllerContainer = controllerContainer;
    this.controllerParent = controllerParent;
    this.episodeTitle = episodeTitle;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.keyframeImage = keyframeImage;
    this.mediaRouteButton = mediaRouteButton;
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
    return rootView;
  }

  @NonNull
  public static PlayerControlsViewMobileAhaPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsViewMobileAhaPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent without attaching; any attaching
    // is done below, so bind always gets the same root.
    View root = inflater.inflate(R.layout.player_controls_view_mobile_aha_portrait, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout that contains every id below among itself and
   * its descendants, whether it came from inflate or from an include.
   */
  @NonNull
  public static PlayerControlsViewMobileAhaPortraitBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run top to bottom, so if several views are absent, the exception names the earliest
    // one in this order.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = rootView.findViewById(id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.button_settings;
      TextView buttonSettings = rootView.findViewById(id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.controller_container;
      ConstraintLayout controllerContainer = rootView.findViewById(id);
      if (controllerContainer == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be reported missing, but the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout controllerParent = (ConstraintLayout) rootView;

      id = R.id.episode_title;
      TextView episodeTitle = rootView.findViewById(id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      PreviewTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.keyframe_image;
      ImageView keyframeImage = rootView.findViewById(id);
      if (keyframeImage == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      // The view with this id must be an androidx MediaRouteButton; a view of another class fails
      // the implicit cast with ClassCastException, not the missing-view exception.
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.previewFrameLayout;
      FrameLayout previewFrameLayout = rootView.findViewById(id);
      if (previewFrameLayout == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      View ratingLayout = rootView.findViewById(id);
      if (ratingLayout == null) {
        break missingId;
      }
      // The include is bound at once, so a view missing inside it throws from
      // RatingLayoutBinding.bind, naming that layout's id, before the later lookups run.
      RatingLayoutBinding binding_ratingLayout = RatingLayoutBinding.bind(ratingLayout);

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
      View skipOptionContainer = rootView.findViewById(id);
      if (skipOptionContainer == null) {
        break missingId;
      }
      // SkipIntroPortraitBinding.bind casts this view to FrameLayout, so the included skip layout
      // must have a FrameLayout root.
      SkipIntroPortraitBinding binding_skipOptionContainer = SkipIntroPortraitBinding.bind(skipOptionContainer);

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

      // Reached only when every lookup found a view; several parameters share a type, so the
      // argument order has to match the constructor's exactly.
      return new PlayerControlsViewMobileAhaPortraitBinding((ConstraintLayout) rootView, backArrow,
          buttonSettings, controllerContainer, controllerParent, episodeTitle, exoPause, exoPlay,
          exoPosition, exoProgress, keyframeImage, mediaRouteButton, previewFrameLayout,
          binding_ratingLayout, seekFwd, seekFwdIcon, seekRwd, seekRwdIcon,
          binding_skipOptionContainer, title, videoExpandCollapse);
    }
    // id still holds the id whose lookup failed; for example, with seek_rwd_icon absent, the name
    // is of the form package:id/seek_rwd_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

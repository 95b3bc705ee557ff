/*
 * Holds typed references to the views of the player_control_view_mobile_pldt layout, so callers
 * can reach the playback buttons, seek animations, time bar, titles and nested control panels
 * without looking them up themselves. Creation goes through inflate, which inflates the layout and
 * optionally attaches it, then hands the root to bind; bind can also be called directly on an
 * already inflated tree. bind resolves each view ID against the root, wraps included sub-layouts
 * in their own binding classes, and passes everything to the private constructor, so every public
 * field is set once and is never null. A lookup that fails stops construction with a
 * NullPointerException naming the ID.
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
 * Instances are immutable: every field is final and assigned only in the private constructor,
 * which only bind calls.
 */
public final class PlayerControlViewMobilePldtBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a ConstraintLayout, and getRoot hands it
   * out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested bindings such as this one wrap an included layout found by ID, and the views inside
   * that layout are reached through the nested binding rather than through fields of this class.
   */
  @NonNull
  public final PlaybackAudioTextTrackLayoutBinding audioTextTrack;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView brightnessControlIcon;

  @NonNull
  public final MobileBrightnessControlLayoutBinding brightnessControlLayout;

  @NonNull
  public final Button buttonAudioSubtitles;

  @NonNull
  public final Button buttonEpisodes;

  @NonNull
  public final Button buttonPlaybackSpeed;

  @NonNull
  public final ConstraintLayout controllerContainer;

  /**
   * Not looked up by ID: bind sets this to the root view itself, so it is the same object that
   * getRoot returns.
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

  @NonNull
  public final EpisodeUpNextItemBinding episodeUpNextLayout;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as the PreviewSeekBar library's time bar, so the view under exo_progress must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PreviewTimeBar exoProgress;

  @NonNull
  public final Button goToLiveBtn;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final HorizontalVideoListLayoutBinding horizontalListLayout;

  @NonNull
  public final ImageView keyframeImage;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final PlaybackSpeedControlLayoutBinding playbackController;

  @NonNull
  public final PlayerControlLockDescPldtBinding playerControlLockDecLayout;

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

  @NonNull
  public final SkipOptionLayoutBinding skipOptionContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoExpandCollapse;

  @NonNull
  public final MobileVolumeControlLayoutBinding volumeControlLayout;

  @NonNull
  public final ImageView volumeControllerIcon;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null. The argument order must match this parameter list, because many parameters share a type
   * and a swapped pair would still compile.
   */
  private PlayerControlViewMobilePldtBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaybackAudioTextTrackLayoutBinding audioTextTrack, @NonNull ImageView backArrow,
      @NonNull Barrier barrierBottom, @NonNull ImageView brightnessControlIcon,
      @NonNull MobileBrightnessControlLayoutBinding brightnessControlLayout,
      @NonNull Button buttonAudioSubtitles, @NonNull Button buttonEpisodes,
      @NonNull Button buttonPlaybackSpeed, @NonNull ConstraintLayout controllerContainer,
      @NonNull ConstraintLayout controllerParent, @NonNull ImageView controlsLock,
      @NonNull ImageView controlsUnlock, @NonNull TextView episodeTitle,
      @NonNull FrameLayout episodeUpNextContainer,
      @NonNull EpisodeUpNextItemBinding episodeUpNextLayout, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull PreviewTimeBar exoProgress, @NonNull Button goToLiveBtn,
      @NonNull Guideline guideBottom, @NonNull HorizontalVideoListLayoutBinding horizontalListLayout,
      @NonNull ImageView keyframeImage, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull PlaybackSpeedControlLayoutBinding playbackController,
      @NonNull PlayerControlLockDescPldtBinding playerControlLockDecLayout,
      @NonNull FrameLayout previewFrameLayout, @NonNull RatingLayoutBinding ratingLayout,
      @NonNull LottieAnimationView seekFwd, @NonNull ImageView seekFwdIcon,
      @NonNull LottieAnimationView seekRwd, @NonNull ImageView seekRwdIcon,
      @NonNull SkipOptionLayoutBinding skipOptionContainer, @NonNull TextView title,
      @NonNull ImageView videoExpandCollapse,
      @NonNull MobileVolumeControlLayoutBinding volumeControlLayout,
      @NonNull ImageView volumeControllerIcon) {
    this.rootView = rootView;
    this.audioTextTrack = audioTextTrack;
    this.backArrow = backArrow;
    this.barrierBottom = barrierBottom;
    this.brightnessControlIcon = brightnessControlIcon;
    this.brightnessControlLayout = brightnessControlLayout;
    this.buttonAudioSubtitles = buttonAudioSubtitles;
    this.buttonEpisodes = buttonEpisodes;
    this.buttonPlaybackSpeed = buttonPlaybackSpeed;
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
    this.goToLiveBtn = goToLiveBtn;
    this.guideBottom = guideBottom;
    this.horizontalListLayout = horizontalListLayout;
    this.keyframeImage = keyframeImage;
    this.mediaRouteButton = mediaRouteButton;
    this.playbackController = playbackController;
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
    this.volumeControlLayout = volumeControlLayout;
    this.volumeControllerIcon = volumeControllerIcon;
  }

  /**
   * Returns the root ConstraintLayout, which the ViewBinding interface exposes so it can be passed
   * to setContentView or returned as a fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no
   * LayoutParams until the caller adds the view to some container.
   */
  @NonNull
  public static PlayerControlViewMobilePldtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for LayoutParams and optional attachment, but the returned binding always wraps
   * the layout root, never the parent.
   */
  @NonNull
  public static PlayerControlViewMobilePldtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams for the root from its layout_
    // attributes, but attach is always false here. When attachment is requested, addView below
    // performs it, so root stays the layout root rather than becoming the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.player_control_view_mobile_pldt, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups see the same tree either way; findViewById
    // searches only root and its descendants.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, as long as it holds every required ID with the expected
   * view types. The root must be a ConstraintLayout, or the casts below throw a
   * ClassCastException.
   */
  @NonNull
  public static PlayerControlViewMobilePldtBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends up in the exception.
    int id;
    // id always holds the ID of the latest lookup, so when a break leaves this labeled block it
    // names the view that was not found. A break skips the return and falls through to the
    // exception; the block never ends normally, because its last statement returns.
    missingId: {
      id = R.id.audio_text_track;
      // Included layouts are fetched as plain View and then wrapped by the nested binding's bind,
      // which treats that view as its own root.
      View audioTextTrack = rootView.findViewById(id);
      if (audioTextTrack == null) {
        break missingId;
      }
      PlaybackAudioTextTrackLayoutBinding binding_audioTextTrack = PlaybackAudioTextTrackLayoutBinding.bind(audioTextTrack);

      id = R.id.back_arrow;
      ImageView backArrow = rootView.findViewById(id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.brightness_control_icon;
      ImageView brightnessControlIcon = rootView.findViewById(id);
      if (brightnessControlIcon == null) {
        break missingId;
      }

      id = R.id.brightness_control_layout;
      View brightnessControlLayout = rootView.findViewById(id);
      if (brightnessControlLayout == null) {
        break missingId;
      }
      MobileBrightnessControlLayoutBinding binding_brightnessControlLayout = MobileBrightnessControlLayoutBinding.bind(brightnessControlLayout);

      id = R.id.button_audio_subtitles;
      Button buttonAudioSubtitles = rootView.findViewById(id);
      if (buttonAudioSubtitles == null) {
        break missingId;
      }

      id = R.id.button_episodes;
      Button buttonEpisodes = rootView.findViewById(id);
      if (buttonEpisodes == null) {
        break missingId;
      }

      id = R.id.button_playback_speed;
      Button buttonPlaybackSpeed = rootView.findViewById(id);
      if (buttonPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.controller_container;
      ConstraintLayout controllerContainer = rootView.findViewById(id);
      if (controllerContainer == null) {
        break missingId;
      }

      // No lookup or null check: the root itself serves as controllerParent, and this cast throws
      // a ClassCastException if the root is not a ConstraintLayout.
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
      View episodeUpNextLayout = rootView.findViewById(id);
      if (episodeUpNextLayout == null) {
        break missingId;
      }
      EpisodeUpNextItemBinding binding_episodeUpNextLayout = EpisodeUpNextItemBinding.bind(episodeUpNextLayout);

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
      // findViewById is generic, so the cast to PreviewTimeBar happens at this assignment. A view
      // of another type under exo_progress throws a ClassCastException instead of taking the
      // missing-ID path.
      PreviewTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.go_to_live_btn;
      Button goToLiveBtn = rootView.findViewById(id);
      if (goToLiveBtn == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.horizontal_list_layout;
      View horizontalListLayout = rootView.findViewById(id);
      if (horizontalListLayout == null) {
        break missingId;
      }
      HorizontalVideoListLayoutBinding binding_horizontalListLayout = HorizontalVideoListLayoutBinding.bind(horizontalListLayout);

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

      id = R.id.playback_controller;
      View playbackController = rootView.findViewById(id);
      if (playbackController == null) {
        break missingId;
      }
      PlaybackSpeedControlLayoutBinding binding_playbackController = PlaybackSpeedControlLayoutBinding.bind(playbackController);

      id = R.id.player_control_lock_dec_layout;
      View playerControlLockDecLayout = rootView.findViewById(id);
      if (playerControlLockDecLayout == null) {
        break missingId;
      }
      PlayerControlLockDescPldtBinding binding_playerControlLockDecLayout = PlayerControlLockDescPldtBinding.bind(playerControlLockDecLayout);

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
      SkipOptionLayoutBinding binding_skipOptionContainer = SkipOptionLayoutBinding.bind(skipOptionContainer);

      // findViewById returns the first match in a depth-first search of the whole subtree, so this
      // finds whichever view with the title ID it reaches first, including one inside an included
      // layout.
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

      id = R.id.volume_control_layout;
      View volumeControlLayout = rootView.findViewById(id);
      if (volumeControlLayout == null) {
        break missingId;
      }
      MobileVolumeControlLayoutBinding binding_volumeControlLayout = MobileVolumeControlLayoutBinding.bind(volumeControlLayout);

      id = R.id.volume_controller_icon;
      ImageView volumeControllerIcon = rootView.findViewById(id);
      if (volumeControllerIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so it and controllerParent end up as the
      // same object. Arguments follow the constructor's parameter order exactly, with wrapped
      // bindings passed in place of the raw included views.
      return new PlayerControlViewMobilePldtBinding((ConstraintLayout) rootView, binding_audioTextTrack,
          backArrow, barrierBottom, brightnessControlIcon, binding_brightnessControlLayout,
          buttonAudioSubtitles, buttonEpisodes, buttonPlaybackSpeed, controllerContainer,
          controllerParent, controlsLock, controlsUnlock, episodeTitle, episodeUpNextContainer,
          binding_episodeUpNextLayout, exoPause, exoPlay, exoPosition, exoProgress, goToLiveBtn,
          guideBottom, binding_horizontalListLayout, keyframeImage, mediaRouteButton,
          binding_playbackController, binding_playerControlLockDecLayout, previewFrameLayout,
          binding_ratingLayout, seekFwd, seekFwdIcon, seekRwd, seekRwdIcon,
          binding_skipOptionContainer, title, videoExpandCollapse, binding_volumeControlLayout,
          volumeControllerIcon);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing back_arrow
    // is reported as "com.ixletor:id/back_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    // The root's Resources turn the numeric ID back into a name, so the message is readable rather
    // than a raw integer. A NullPointerException is thrown instead of returning null, in line with
    // the @NonNull contract of bind and of every field; callers of inflate get the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

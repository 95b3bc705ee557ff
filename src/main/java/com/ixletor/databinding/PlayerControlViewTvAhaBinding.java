/*
 * Binds the TV player-control layout to typed fields, so callers can reach its views without doing
 * their own lookups. inflate builds the view tree from R.layout.player_control_view_tv_aha and
 * hands the root to bind. bind looks up each required view by id in a fixed order, wraps each
 * included sub-layout in its own binding class, and passes everything to the private constructor.
 * The first view that is not found stops the lookups and raises a NullPointerException naming its
 * id, so a binding that is returned has every field set. The fields are final and set once, so
 * they hold the views that were found at bind time.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.ixletor.R;

public final class PlayerControlViewTvAhaBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object as controllerParent; bind casts it to
   * ConstraintLayout, so a root of any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Button buttonEpisodes;

  @NonNull
  public final Button buttonQuality;

  @NonNull
  public final Button buttonSubtitle;

  /**
   * Found by id among the root's descendants, unlike controllerParent, so it is a separate view
   * from the root.
   */
  @NonNull
  public final ConstraintLayout controllerContainer;

  /**
   * Holds the root itself rather than a child found by id, so this field and getRoot() return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout controllerParent;

  @NonNull
  public final TextView currentPositionTxt;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final FrameLayout episodeUpNextContainer;

  /**
   * Binding for an included layout; its own bind checks that layout's views, so a gap inside it
   * throws from that class with that layout's id.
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
  public final Button goToLiveBtn;

  @NonNull
  public final Guideline guideBottom;

  /**
   * Like the other binding-typed fields, this exposes the included layout's fields rather than a
   * single view; use getRoot() on it to reach the included root.
   */
  @NonNull
  public final HorizontalVideoListLayoutBinding horizontalListLayout;

  @NonNull
  public final ImageView keyframeImage;

  @NonNull
  public final FrameLayout previewFrameLayout;

  @NonNull
  public final RatingLayoutBinding ratingLayout;

  @NonNull
  public final LottieAnimationView seekFwd;

  @NonNull
  public final LottieAnimationView seekRwd;

  @NonNull
  public final SkipOptionLayoutBinding skipOptionContainer;

  @NonNull
  public final TextTrackOptionsLayoutBinding textTrackOptions;

  @NonNull
  public final TextView title;

  @NonNull
  public final TrackSelectionLayoutBinding trackLayout;

  @NonNull
  public final VideoQualitySelectionLayoutBinding videoQualityLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and looks nothing up.
   */
  private PlayerControlViewTvAhaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Button buttonEpisodes,
      @NonNull Button buttonQuality, @NonNull Button buttonSubtitle,
      @NonNull ConstraintLayout controllerContainer, @NonNull ConstraintLayout controllerParent,
      @NonNull TextView currentPositionTxt, @NonNull TextView episodeTitle,
      @NonNull FrameLayout episodeUpNextContainer,
      @NonNull EpisodeUpNextItemBinding episodeUpNextLayout, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull PreviewTimeBar exoProgress, @NonNull Button goToLiveBtn,
      @NonNull Guideline guideBottom,
      @NonNull HorizontalVideoListLayoutBinding horizontalListLayout,
      @NonNull ImageView keyframeImage, @NonNull FrameLayout previewFrameLayout,
      @NonNull RatingLayoutBinding ratingLayout, @NonNull LottieAnimationView seekFwd,
      @NonNull LottieAnimationView seekRwd, @NonNull SkipOptionLayoutBinding skipOptionContainer,
      @NonNull TextTrackOptionsLayoutBinding textTrackOptions, @NonNull TextView title,
      @NonNull TrackSelectionLayoutBinding trackLayout,
      @NonNull VideoQualitySelectionLayoutBinding videoQualityLayout) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.buttonEpisodes = buttonEpisodes;
    this.buttonQuality = buttonQuality;
    this.buttonSubtitle = buttonSubtitle;
    this.controllerContainer = controllerContainer;
    this.controllerParent = controllerParent;
    this.currentPositionTxt = currentPositionTxt;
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
    this.previewFrameLayout = previewFrameLayout;
    this.ratingLayout = ratingLayout;
    this.seekFwd = seekFwd;
    this.seekRwd = seekRwd;
    this.skipOptionContainer = skipOptionContainer;
    this.textTrackOptions = textTrackOptions;
    this.title = title;
    this.trackLayout = trackLayout;
    this.videoQualityLayout = videoQualityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root; after an attached inflate, this is the view that was added to
    // parent.
    return rootView;
  }

  @NonNull
  public static PlayerControlViewTvAhaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlViewTvAhaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; attaching is done below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.player_control_view_tv_aha, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, such as through an include; the root must be a
   * ConstraintLayout, and it must contain every listed id among itself and its descendants.
   */
  @NonNull
  public static PlayerControlViewTvAhaBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in the order below, so when several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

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

      // No lookup here because the field is the root, so it can never be reported missing; the
      // cast throws ClassCastException if the root is another ViewGroup.
      ConstraintLayout controllerParent = (ConstraintLayout) rootView;

      id = R.id.current_position_txt;
      TextView currentPositionTxt = rootView.findViewById(id);
      if (currentPositionTxt == null) {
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
      // The include is bound at once, so a missing view inside it throws from
      // EpisodeUpNextItemBinding.bind before the later ids here are checked.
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
      // findViewById returns whatever view carries this id; if that view is not a PreviewTimeBar,
      // the implicit cast throws ClassCastException instead of the missing-view exception.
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

      id = R.id.seek_rwd;
      LottieAnimationView seekRwd = rootView.findViewById(id);
      if (seekRwd == null) {
        break missingId;
      }

      id = R.id.skip_option_container;
      View skipOptionContainer = rootView.findViewById(id);
      if (skipOptionContainer == null) {
        break missingId;
      }
      SkipOptionLayoutBinding binding_skipOptionContainer = SkipOptionLayoutBinding.bind(skipOptionContainer);

      id = R.id.text_track_options;
      View textTrackOptions = rootView.findViewById(id);
      if (textTrackOptions == null) {
        break missingId;
      }
      TextTrackOptionsLayoutBinding binding_textTrackOptions = TextTrackOptionsLayoutBinding.bind(textTrackOptions);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.track_layout;
      View trackLayout = rootView.findViewById(id);
      if (trackLayout == null) {
        break missingId;
      }
      TrackSelectionLayoutBinding binding_trackLayout = TrackSelectionLayoutBinding.bind(trackLayout);

      id = R.id.video_quality_layout;
      View videoQualityLayout = rootView.findViewById(id);
      if (videoQualityLayout == null) {
        break missingId;
      }
      VideoQualitySelectionLayoutBinding binding_videoQualityLayout = VideoQualitySelectionLayoutBinding.bind(videoQualityLayout);

      // Reached only when every lookup above found a view; several parameters share a type, so
      // swapping arguments would still compile but would put views in the wrong fields.
      return new PlayerControlViewTvAhaBinding((ConstraintLayout) rootView, barrierBottom,
          buttonEpisodes, buttonQuality, buttonSubtitle, controllerContainer, controllerParent,
          currentPositionTxt, episodeTitle, episodeUpNextContainer,
          binding_episodeUpNextLayout, exoPause, exoPlay, exoPosition, exoProgress, goToLiveBtn,
          guideBottom, binding_horizontalListLayout, keyframeImage, previewFrameLayout,
          binding_ratingLayout, seekFwd, seekRwd, binding_skipOptionContainer,
          binding_textTrackOptions, title, binding_trackLayout, binding_videoQualityLayout);
    }
    // id still holds the value set just before the failed lookup; for example, if button_quality
    // is absent, the name is of the form package:id/button_quality.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial result: any absent id ends in this single exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Abstract binding for the video detail layout, holding thirty-seven final references. Most are
 * views; five are optional nested bindings (a header include and four ActionRowBinding rows), and
 * one is a required toolbar binding. A concrete subclass resolves each entry and passes them by
 * position to the constructor, which only stores them. The optional nested bindings are null when
 * no view was found for them, so callers must check them before use.
 */
package app.databinding5;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.databinding.ActionRowBinding;
import app.databinding.HeaderIncludeBinding;
import app.databinding.ImageActionBarBinding;

public abstract class VideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final RecyclerView suggestionList;

  /**
   * Null when the layout has no view for this include; the concrete subclass passes null instead
   * of calling bind.
   */
  @Nullable
  public final HeaderIncludeBinding headerInclude;

  /**
   * The four action rows share a type and are told apart only by their position in the constructor
   * call. Each may be null on its own.
   */
  @Nullable
  public final ActionRowBinding firstActionRow;

  @Nullable
  public final ActionRowBinding secondActionRow;

  @Nullable
  public final ActionRowBinding thirdActionRow;

  @Nullable
  public final ActionRowBinding fourthActionRow;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final SimpleDraweeView playLayout;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final ImageView videoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SimpleDraweeView avatarImage;

  /**
   * Unlike the other nested bindings this one is non-null, so code can forward invalidation and
   * rebinding to it without a check.
   */
  @NonNull
  public final ImageActionBarBinding toolbarLayoutBinding;

  @NonNull
  public final ObvaToRegularTextView txtLabel;

  @NonNull
  public final ObvaToRegularTextView txtComments;

  @NonNull
  public final ObvaToRegularTextView txtDate;

  @NonNull
  public final ObvaToRegularTextView txtInfo;

  @NonNull
  public final ObvaToRegularTextView txtLikes;

  @NonNull
  public final ObvaToRegularTextView txtViews;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Parameter order differs from field order, and types repeat: seven ConstraintLayouts, nine
   * ImageViews, six ObvaToRegularTextViews, four ActionRowBindings, two RecyclerViews and two
   * SimpleDraweeViews. A swap within one type compiles and binds the wrong view.
   */
  public VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionLayout, ConstraintLayout topLayout, RecyclerView commentList,
      ConstraintLayout playerLayout, ConstraintLayout descriptionLayout, EditText commentInput,
      ConstraintLayout footerLayout, StyledPlayerView playerView, HeaderIncludeBinding headerInclude,
      ActionRowBinding firstActionRow, ActionRowBinding secondActionRow,
      ActionRowBinding thirdActionRow, ActionRowBinding fourthActionRow, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, ImageView moreImage, View divider,
      ImageView muteImage, ImageView fourthIcon, SimpleDraweeView playLayout, ImageView fifthIcon,
      ConstraintLayout contentLayout, ImageView sixthIcon, RecyclerView suggestionList,
      ImageView videoView, ProgressBar progressBar, ShimmerFrameLayout shimmerLayout,
      SimpleDraweeView avatarImage, ImageActionBarBinding toolbarLayoutBinding,
      ObvaToRegularTextView txtLabel, ObvaToRegularTextView txtComments,
      ObvaToRegularTextView txtDate, ObvaToRegularTextView txtInfo,
      ObvaToRegularTextView txtLikes, ObvaToRegularTextView txtViews,
      ConstraintLayout bottomLayout) {
    // The superclass is constructed before any of these final fields exist, so it cannot use them.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.topLayout = topLayout;
    this.commentList = commentList;
    this.playerLayout = playerLayout;
    this.descriptionLayout = descriptionLayout;
    this.commentInput = commentInput;
    this.footerLayout = footerLayout;
    this.playerView = playerView;
    this.headerInclude = headerInclude;
    this.firstActionRow = firstActionRow;
    this.secondActionRow = secondActionRow;
    this.thirdActionRow = thirdActionRow;
    this.fourthActionRow = fourthActionRow;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.moreImage = moreImage;
    this.divider = divider;
    this.muteImage = muteImage;
    this.fourthIcon = fourthIcon;
    this.playLayout = playLayout;
    this.fifthIcon = fifthIcon;
    this.contentLayout = contentLayout;
    this.sixthIcon = sixthIcon;
    this.suggestionList = suggestionList;
    this.videoView = videoView;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.avatarImage = avatarImage;
    this.toolbarLayoutBinding = toolbarLayoutBinding;
    this.txtLabel = txtLabel;
    this.txtComments = txtComments;
    this.txtDate = txtDate;
    this.txtInfo = txtInfo;
    this.txtLikes = txtLikes;
    this.txtViews = txtViews;
    this.bottomLayout = bottomLayout;
  }
}

/*
 * An abstract data-binding class for the video feed layout. It holds final references to the
 * layout's buttons, list, player view and container, texts and images. inflate and
 * inflateWithComponent take no parent, so the returned hierarchy is never attached and its root
 * gets no layout parameters from a parent. Callers add the root to a container themselves.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.miriria.presentation.utils.ReadMoreTextView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.resources.ids.LayoutIds;

public abstract class VideoFeedBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;
    /**
     * Filled from the slot that VideoFeedBindingImpl keys by the comment-list id.
     */
    @NonNull
    public final RecyclerView videoList;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ReadMoreTextView descriptionText;
    @NonNull
    public final AppCompatImageView moreButton;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final ObvaToMediumTextView titleText;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ObvaToRegularTextView likesText;
    @NonNull
    public final ObvaToRegularTextView commentsText;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final SimpleDraweeView thumbnailImage;
    @NonNull
    public final FrameLayout playerContainer;

    /**
     * Parameters follow the field order. thumbnailImage and avatarImage are both SimpleDraweeView,
     * and likesText and commentsText are both ObvaToRegularTextView, so swapping either pair
     * compiles but binds the wrong view.
     */
    public VideoFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView backButton, RecyclerView videoList,
                               ConstraintLayout container, ReadMoreTextView descriptionText,
                               AppCompatImageView moreButton, StyledPlayerView playerView,
                               ObvaToMediumTextView titleText, ConstraintLayout footer,
                               ObvaToRegularTextView likesText, ObvaToRegularTextView commentsText,
                               SimpleDraweeView avatarImage, SimpleDraweeView thumbnailImage,
                               FrameLayout playerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.videoList = videoList;
        this.container = container;
        this.descriptionText = descriptionText;
        this.moreButton = moreButton;
        this.playerView = playerView;
        this.titleText = titleText;
        this.footer = footer;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.playerContainer = playerContainer;
    }

    @NonNull
    public static VideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with DataBindingUtil.getDefaultComponent() as the component, and with no parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFeedBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object _bindingComponent) {
        // The layout id, the null parent and attachToRoot false are all fixed here. The cast
        // requires the binding created for this layout id to be a VideoFeedBinding.
        return (VideoFeedBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.videoFeed, null, false, _bindingComponent);
    }
}

/*
 * Callback contract between a video feed and its host for video actions, paging, errors and
 * account events. The first eighteen methods are abstract and must be implemented. The last six
 * have empty default bodies, so an implementer overrides only the ones it needs, and unhandled
 * events are silently ignored.
 */
package app.feed.callbacks

import common.FeedErrorType
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo

interface VideoMenuListener {
    fun onVideoOpen(videoInfo: VideoInfo)
    fun onVideoDetails(videoInfo: VideoInfo)
    fun onVideoLike(videoInfo: VideoInfo)
    fun onVideoUnlike(videoInfo: VideoInfo)
    fun onVideoProfileClick(videoInfo: VideoInfo)
    fun onVideoFollowChanged(videoInfo: VideoInfo, isFollowing: Boolean)
    fun onVideoMuteChanged(mute: Boolean, videoInfo: VideoInfo)
    /**
     * onVideoClick is the only method here that takes a nullable VideoInfo, so its implementation
     * must handle null.
     */
    fun onVideoClick(videoInfo: VideoInfo?)
    fun onTagClick(tag: String, videoInfo: VideoInfo)
    fun onUserClick(userId: String)
    fun onVideoHide(videoInfo: VideoInfo)
    fun onVideoRemove(videoInfo: VideoInfo)
    fun onProductClick(product: Product, position: Int)
    fun onRefresh()
    fun onLoadMore()
    /**
     * The error kind comes with the throwable that caused it.
     */
    fun onError(requestState: FeedErrorType, throwable: Throwable)
    fun onLoginRequired()
    fun onMessage(message: String)
    /** A comment was posted on the video from the comment sheet. */
    fun onVideoCommentAdded(videoInfo: VideoInfo) {}
    /** The home feed's own actions: share, report, the account states, and closing the feed. */
    fun onVideoShare(videoInfo: VideoInfo) {}
    fun onVideoReport(videoInfo: VideoInfo) {}
    fun onBusinessNotFound() {}
    fun onAccountDeactivated() {}
    fun onCloseFeed() {}
}

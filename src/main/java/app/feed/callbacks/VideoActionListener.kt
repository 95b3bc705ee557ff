/*
 * Callback contract for everything a user can do with a feed video, from play, like, comment, save
 * and share to profile, tag and user taps. It also covers feed-level events: refresh, dismiss,
 * errors, login prompts and messages. Every method is abstract. Unlike, save, share and mute take
 * a nullable VideoInfo, so those handlers must cope with null.
 */
package app.feed.callbacks

import common.FeedErrorType as RequestState
import app.feed.error.FeedException
import com.miriria.domain.entities.feed.Product
import com.miriria.domain.entities.feed.VideoInfo

interface VideoActionListener {
    fun onVideoPlay(videoInfo: VideoInfo)
    fun onVideoOpen(videoInfo: VideoInfo)
    fun onVideoDetails(videoInfo: VideoInfo)
    /**
     * The menu action arrives as a FeedException together with the video it applies to.
     */
    fun onVideoMenuAction(exception: FeedException, videoInfo: VideoInfo)
    fun onVideoLike(videoInfo: VideoInfo)
    fun onVideoUnlike(videoInfo: VideoInfo?)
    fun onVideoComment(videoInfo: VideoInfo)
    fun onVideoProfileClick(videoInfo: VideoInfo)
    fun onVideoStateChanged(videoInfo: VideoInfo, isFollowing: Boolean)
    fun onVideoSave(videoInfo: VideoInfo?)
    fun onVideoShare(videoInfo: VideoInfo?)
    fun onVideoReport(videoInfo: VideoInfo)
    fun onVideoMuteChanged(mute: Boolean, videoInfo: VideoInfo?)
    fun onVideoClick(videoInfo: VideoInfo)
    fun onTagClick(tag: String, videoInfo: VideoInfo)
    fun onUserClick(userId: String)
    fun onRefresh()
    fun onDismiss()
    fun onProductClick(product: Product, position: Int)
    /**
     * RequestState is an import alias of common.FeedErrorType, so the error kind arrives alongside
     * the throwable.
     */
    fun onError(requestState: RequestState, throwable: Throwable)
    fun onLoginRequired()
    fun onMessage(message: String)
}

/*
 * Callback contract a video pager uses to report page changes, playback and seek events. Several
 * methods also hand over the item's own Android views: the player view, avatar, labels, stat
 * counters, progress bar and thumbnail. The implementer binds or drives those views for the given
 * video and position.
 */
package app.feed.callbacks

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.miriria.domain.entities.feed.VideoInfo
import com.google.android.exoplayer2.ui.StyledPlayerView

interface VideoPlayerListener {
    fun onVideoPageChanged(position: Int, videoInfo: VideoInfo)
    fun onVideoPrepared(videoInfo: VideoInfo)
    fun onVideoPlay(videoInfo: VideoInfo)
    fun onVideoPause(videoInfo: VideoInfo)
    fun onVideoSeek(position: Int, videoInfo: VideoInfo)
    fun onVideoItemClick(videoInfo: VideoInfo,position: Int)
    /**
     * Gives the avatar image and label views with the position so the implementer can fill them
     * for that video.
     */
    fun onAvatarLoaded(view: ImageView, label: TextView, position: Int, videoInfo: VideoInfo)
    fun onPlayerAttached(playerView: StyledPlayerView, videoInfo: VideoInfo)
    fun onVideoCaptionChanged(text: String, visible: Boolean, videoUrl: String, videoInfo: VideoInfo)
    /**
     * The position text and progress bar are passed in so the implementer can update them as
     * playback advances.
     */
    fun onVideoProgressUpdate(videoInfo: VideoInfo, positionText: TextView, progressBar: ProgressBar)
    fun onVideoStatsBound(
        videoInfo: VideoInfo,
        likeCount: TextView,
        likeIcon: ImageView,
        commentCount: TextView,
        position: Int
    )
    fun onThumbnailClick(
        position: Int,
        videoInfo: VideoInfo,
        thumbnail: ImageView,
        videoType: Int
    )
    fun onCaptionEdit(caption: String)
}

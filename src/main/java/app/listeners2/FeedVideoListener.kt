/*
 * Callbacks a feed list uses to report like toggles, video taps, comment taps and thumbnail loads
 * to its host, each by item position.
 */
package app.listeners2

import android.widget.ImageView
import com.miriria.domain.entities.feed.VideoInfo

interface FeedVideoListener {
    fun onVideoLikeToggled(position: Int, video: VideoInfo, liked: Boolean)

    /**
     * videoList carries the whole list along with the tapped video.
     */
    fun onVideoClicked(position: Int, video: VideoInfo, videoList: List<VideoInfo>)

    fun onThumbnailLoaded(videoImage: ImageView, position: Int)

    fun onVideoCommentClicked(position: Int, video: VideoInfo, videoId: String)
}

/*
 * Callbacks for timeline video taps and thumbnail loads; taps carry the tapped VideoInfo plus the
 * full TimelineVideoData list.
 */
package app.listeners2

import android.widget.ImageView
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.profile.TimelineVideoData

interface TimelineVideoListener {
    fun onVideoClicked(position: Int, video: VideoInfo, videoList: List<TimelineVideoData>)

    fun onThumbnailLoaded(videoImage: ImageView, position: Int)
}

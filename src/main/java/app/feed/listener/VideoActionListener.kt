/*
 * Callback contract for feed actions. Every method except onRailItemSelected has an empty default
 * body, so an implementer needs to override only that one.
 */
package app.feed.listener

import com.miriria.domain.entities.curation.RailItem
import com.miriria.domain.entities.feed.VideoInfo

interface VideoActionListener {
    fun onTagSelected(position: Int, tag: String) {}
    fun onVideoOpened(position: Int, id: String) {}
    fun onVideosLoaded(position: Int, videos: List<VideoInfo>, source: String) {}
    fun onShareClicked(position: Int, id: String) {}
    fun onVideoLikeChanged(position: Int, videoInfo: VideoInfo, likeCount: Int) {}
    fun onCommentsOpened(position: Int, videoId: String) {}
    fun onRailOpened(position: Int, railTitle: String) {}
    /**
     * Receives the chosen item, its rail id and the effectiveRailItems list.
     */
    fun onRailItemSelected(
        position: Int,
        railItem: RailItem,
        railId: String,
        effectiveRailItems: List<RailItem>
    )
}

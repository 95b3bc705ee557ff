/*
 * Extension on VideoPlayerFragment, imported as SubFeedFragment, that passes the videos and
 * like-list result straight to handleLikes.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import app.feed.result.LikeListResult
import com.miriria.domain.entities.feed.VideoInfo

fun SubFeedFragment.fetchLikesContinuation(videos: List<VideoInfo>, result: LikeListResult) = handleLikes(videos, result)

/*
 * Routes an error home feed result into the same handleVideos path.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import app.feed.result.HomeFeedResult

fun SubFeedFragment.getVideosErrorContinuation(result: HomeFeedResult)  = handleVideos(result)

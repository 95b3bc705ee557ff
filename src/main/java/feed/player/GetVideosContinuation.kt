/*
 * Forwards a home feed result unchanged to the fragment's handleVideos.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import app.feed.result.HomeFeedResult

fun SubFeedFragment.getVideosContinuation(result: HomeFeedResult) = handleVideos(result)

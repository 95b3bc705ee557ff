/*
 * Passes a user event result unchanged to the fragment's handleUserEvent.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import app.result3.VideoUserEventResult

fun SubFeedFragment.userEventContinuation(result: VideoUserEventResult) = handleUserEvent(result)

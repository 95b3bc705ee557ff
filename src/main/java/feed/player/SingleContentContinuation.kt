/*
 * Hands a single-content result unchanged to the fragment's handleSingleContent.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import app.result.SingleContentResult

fun SubFeedFragment.singleContentContinuation(result: SingleContentResult) = handleSingleContent(result)

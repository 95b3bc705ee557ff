/*
 * Passes a product click event result straight to handleProductClick.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import app.result3.VideoUserEventResult

fun SubFeedFragment.productClickContinuation(result: VideoUserEventResult) = handleProductClick(result)

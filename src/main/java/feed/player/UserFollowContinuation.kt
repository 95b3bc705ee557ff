/*
 * Forwards a follow result to handleUserFollow, together with the user id, the follow text view
 * and the progress bar. Nothing is changed on the way.
 */
package feed.player

import player.VideoPlayerFragment as SubFeedFragment
import android.widget.ProgressBar
import android.widget.TextView
import app.result3.UserFollowResult

fun SubFeedFragment.userFollowContinuation(
        result: UserFollowResult,
        userId: String,
        followTextView: TextView,
        followProgressBar: ProgressBar
) = handleUserFollow(result, userId, followTextView, followProgressBar)

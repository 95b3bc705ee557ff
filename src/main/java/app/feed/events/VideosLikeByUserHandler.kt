/*
 * Calls the fragment binding action's updateReadStatus with 0 and true, the same call the
 * video-view handler makes.
 */
package app.feed.events

import com.miriria.feed.FeedFragment

class VideosLikeByUserHandler(
    private val fragment: FeedFragment,
) {
    suspend operator fun invoke() {
        fragment.bindingAction.updateReadStatus(
            0,
            true
        )
    }
}

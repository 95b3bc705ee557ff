/*
 * Calls the fragment binding action's updateReadStatus with 0 and true when invoked.
 */
package app.feed.events

import com.miriria.feed.FeedFragment

class FeedVideoViewHandler(
    private val fragment: FeedFragment
) {
    suspend operator fun invoke() {
        fragment.bindingAction.updateReadStatus(0, true)
    }
}

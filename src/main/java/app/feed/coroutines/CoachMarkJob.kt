/*
 * Marks the creator coach mark as done through the fragment's feed view model.
 */
package app.feed.coroutines

import com.miriria.feed.vertical.VerticalFeedFragment

class CoachMarkJob(
    private val fragment: VerticalFeedFragment,
) {
    suspend fun run() {
        fragment.feedViewModel.isDoneCreatorCoachMark(true)
    }
}

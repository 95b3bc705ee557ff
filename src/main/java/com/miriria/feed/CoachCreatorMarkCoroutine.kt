/*
 * Passes true to the view model's isDoneCreatorCoachMark on the given fragment.
 */
package com.miriria.feed

class CoachCreatorMarkCoroutine(
    private val feedFragment: FeedFragment
) {
    suspend fun execute() {
        feedFragment.viewModel.isDoneCreatorCoachMark(true)
    }
}

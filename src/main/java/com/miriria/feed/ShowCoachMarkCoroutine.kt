/*
 * Passes true to the view model's isDoneSwipeCoachMark on the given fragment.
 */
package com.miriria.feed

class ShowCoachMarkCoroutine(
    private val feedFragment: FeedFragment
) {
    suspend fun execute() {
        feedFragment.viewModel.isDoneSwipeCoachMark(true)
    }
}

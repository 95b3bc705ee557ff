/*
 * Marks the creator coach mark as done on the fragment's feed view model when invoked.
 */
package com.miriria.feed.vertical

import kotlinx.coroutines.CoroutineScope

class CoachCreatorMarkCollector(private val fragment: VerticalFeedFragment) {
    suspend fun invoke(event: CoroutineScope) {
        fragment.feedViewModel.isDoneCreatorCoachMark(true)
    }
}

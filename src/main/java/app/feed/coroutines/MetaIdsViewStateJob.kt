/*
 * Copies blocked-user lists from a successful meta ids result into the feed view model and pushes
 * the following list into the shared feed state.
 */
package app.feed.coroutines

import j30.S0
import feedstate.FeedState
import app.validation.ValidationResult
import app.feed.vertical.BaseVerticalFeedFragment

class MetaIdsViewStateJob(
    private val metaIdsState: ValidationResult,
    private val fragment: BaseVerticalFeedFragment,
) {
    /**
     * metaIdsState must be a Success, or the cast throws; later lines rely on the resulting smart
     * cast, and each null list is skipped.
     */
    suspend fun run() {
        (metaIdsState as ValidationResult.Success).metaIds?.data?.blockedByUser?.let {
            fragment.feedViewModel.saveBlockByUser(it)
        }

        metaIdsState.metaIds?.data?.blockedUser?.let {
            fragment.feedViewModel.saveBlockedUser(it)
        }

        FeedState.feedItems.o(metaIdsState.metaIds?.data?.following?.S0())
    }
}

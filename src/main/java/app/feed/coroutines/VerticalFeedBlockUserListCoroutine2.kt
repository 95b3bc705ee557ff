package app.feed.coroutines

import com.miriria.feed.vertical.VerticalFeedFragment
import state.BlockedUsersState

/**
 * Saves the blocked-by and blocked-user lists of a successful block-user state
 * via the feed view model. Nothing is saved when the blocked-by list is missing.
 */
internal suspend fun handleBlockedUsersSuccessL2(blockedUsersState: BlockedUsersState, feedFragment: VerticalFeedFragment) {

    // The cast throws ClassCastException unless the state is Success, so callers must check first.
    val blockedByUsers = (blockedUsersState as BlockedUsersState.Success).blockedUserInfo.data.blockedByUser

    if (blockedByUsers == null) return

    feedFragment.feedViewModel.saveBlockByUser(blockedByUsers)

    val blockedUsers = blockedUsersState.blockedUserInfo.data.blockedUser

    // A null blocked-user list is skipped; the blocked-by list has already been saved.
    blockedUsers?.let {
        feedFragment.feedViewModel.saveBlockedUser(it)
    }
}

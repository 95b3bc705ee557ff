/*
 * Stores the blocked-by and blocked user lists from a successful blocked-users state through the
 * fragment's binding action, blocked-by list first.
 */
package app.feed.events

import com.miriria.feed.FeedFragment
import state.BlockedUsersState

class BlockUserListHandler(
    private val state: BlockedUsersState,
    private val fragment: FeedFragment,
) {
    suspend operator fun invoke() {
        // The cast throws unless state is Success, and a null blocked-by list returns before
        // either list is saved.
        val blockByUserList =
            ((state as BlockedUsersState.Success).blockedUserInfo.data.blockedByUser
                ?: return)
        fragment.bindingAction.saveBlockByUser(blockByUserList)
        // The cast above lets state be read as Success here; a null blocked list leaves only the
        // blocked-by list saved.
        val blockUserList = (state.blockedUserInfo.data.blockedUser ?: return)
        fragment.bindingAction.saveBlockedUser(blockUserList)
    }
}

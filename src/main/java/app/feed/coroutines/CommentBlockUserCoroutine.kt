package app.feed.coroutines

import com.miriria.feed.vertical.VerticalCommentBottomSheet

/**
 * Saves the block-user list through the comment view model.
 */
internal suspend fun VerticalCommentBottomSheet.commentBlockUserCoroutine(blockedUsers: List<String>) {
    // The list is passed on unfiltered, even when empty.
    getCommentViewModel().saveBlockUserList(blockedUsers)
}

package com.miriria.feed.vertical

import android.annotation.SuppressLint
import com.miriria.domain.entities.feed.comment.CommentInfo
import util.showLoginPopup

/**
 * Handles the two comment-menu actions. Each one closes the menu first, then acts only for a
 * logged-in user and otherwise shows the login popup.
 */
class CommentOptionClickListener(
    private val dialogRef: CommentActionsDialog,
    private val parentRef: VerticalCommentBottomSheet,
    private val comment: CommentInfo,
    private val index: Int
) : CommentActionsDialog.ActionListener {

    @SuppressLint("NewApi")
    override fun onPrimaryClick() {
        dialogRef.dismiss()
        // When there is no user, the check yields null, which falls to else just like false.
        when(parentRef.getUserManagerOf.user?.isUserLoggedIn()) {
            true -> {
                var reply = parentRef.getReplyPosition
                parentRef.onCommentOptions(comment, index, reply)
            }
            else -> parentRef.activity?.showLoginPopup(parentRef.getConfigProvider,"HomeFeed",parentRef.getVideoInfo)
        }
    }

    override fun onSecondaryClick() {
        dialogRef.dismiss()
        when(parentRef.getUserManagerOf.user?.isUserLoggedIn()) {
            true -> parentRef.onBlockRequested(comment)
            else ->  parentRef.activity?.showLoginPopup(parentRef.getConfigProvider,"HomeFeed",parentRef.getVideoInfo)
        }
    }
}

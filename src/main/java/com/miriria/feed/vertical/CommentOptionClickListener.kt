/*
 * Handles the two actions of a comment's action dialog. Each click first dismisses the dialog,
 * then checks the current user's login state on the parent sheet. A logged-in user gets the report
 * or block dialog for the captured comment, and anyone else gets the login popup instead.
 */
package com.miriria.feed.vertical

import android.annotation.SuppressLint
import com.miriria.domain.entities.feed.comment.CommentInfo
import app.feed.util.showLoginPopup

class CommentOptionClickListener(
    private val dialogRef: CommentActionsDialog,
    private val parentRef: VerticalCommentBottomSheet,
    private val comment: CommentInfo,
    private val index: Int
) : CommentActionsDialog.ActionListener {

    @SuppressLint("NewApi")
    override fun onPrimaryClick() {
        dialogRef.dismiss()
        // A null user and a false flag both fall to the else branch, so only an explicitly
        // logged-in user reaches the report dialog.
        when(parentRef.getUserManager().getUser()?.isUserLoggedIn) {
            true -> {
                // The reply position is read from the parent at click time, not captured when the
                // listener was built.
                var reply = parentRef.replyPosition
                parentRef.showReportDialog(index, reply, comment)
            }
            else -> parentRef.activity?.showLoginPopup(parentRef.configProvider,"HomeFeed",parentRef.videoInfo)
        }
    }

    override fun onSecondaryClick() {
        dialogRef.dismiss()
        when(parentRef.getUserManager().getUser()?.isUserLoggedIn) {
            true -> parentRef.showBlockDialog(comment)
            else ->  parentRef.activity?.showLoginPopup(parentRef.configProvider,"HomeFeed",parentRef.videoInfo)
        }
    }
}

/*
 * Reacts to the edit and delete options of a comment's options sheet. Both paths dismiss the sheet
 * and first record the comment and reply indices on the parent sheet. Edit then starts an edit
 * screen for a result, passing the comment's fields as string extras. Delete builds a request and
 * hands it to the parent's delete confirmation together with the reply count.
 */
package com.miriria.feed.vertical

import android.annotation.SuppressLint
import android.content.Intent
import com.miriria.domain.entities.feed.comment.CommentInfo
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.presentation.activities.EditCommentActivity

class EditCommentClickListener(
    private val optionsRef:  VideoOptionsBottomSheet,
    private val parent:  VerticalCommentBottomSheet,
    private val mainIndex: Int,
    private val subIndex: Int,
    private val comment: CommentInfo
) : VideoOptionsBottomSheet.ActionListener {

    @SuppressLint("NewApi")
    override fun onFirstOptionSelected() {
        optionsRef.dismiss()
        parent.commentPosition = mainIndex
        parent.replyPosition = subIndex
        Intent(parent.requireContext(), EditCommentActivity::class.java)
            .putExtra("POST_ID",comment.postId)
            .putExtra("MESSAGE",comment.description)
            .putExtra("PROFILE_URL",comment.profileImageUrl)
            .putExtra("USER_ID",comment.userId)
            .putExtra("VIDEO_ID",parent.videoId)
            .putExtra("COMMENT_REF_ID",comment.commentRefId.toString())
            .also { parent.startActivityForResult(it, 110) }
    }

    override fun onSecondOptionSelected() {
        optionsRef.dismiss()
        parent.commentPosition = mainIndex
        parent.replyPosition = subIndex
        var commentId: String? = null
        var editId: String? = comment.postId
        // Exactly one id is set in the request. With an empty postId, the commentRefId goes in as
        // commentId and editId is null; otherwise postId is the editId and commentId stays null.
        if (comment.postId == "") {
            commentId = comment.commentRefId.toString()
            editId = null
        }
        val dto = EditCommentReqDto(
            parent.videoId,parent.binding?.searchEditText?.text.toString().trim(),
            editId,
            commentId
        )
        parent.showDeleteConfirmation(dto, comment.replyCount)
    }
}

/*
 * Sealed states for editing a comment; Idle and Loading are singleton objects, while Success and
 * Failure carry data.
 */
package app.result3

import com.miriria.domain.entities.feed.comment.EditComment

sealed class EditCommentResult {
    object Loading : EditCommentResult()
    object Idle : EditCommentResult()
    data class Success(val editComment: EditComment) : EditCommentResult()
    data class Failure(val throwable: Throwable) : EditCommentResult()
}

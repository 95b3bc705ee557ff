/*
 * Sealed delete-comment states; callers can branch on the subtype exhaustively, but cannot read
 * DeleteComment or the throwable.
 */
package app.result3

import com.miriria.domain.entities.feed.comment.DeleteComment

sealed class DeleteCommentResult {

    object Idle : DeleteCommentResult()

    data class Success(private val deleteComment: DeleteComment) : DeleteCommentResult()

    data class Failure(private val throwable: Throwable) : DeleteCommentResult()

    object Loading : DeleteCommentResult()
}

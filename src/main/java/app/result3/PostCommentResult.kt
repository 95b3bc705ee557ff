/*
 * Sealed states for posting a comment, with Success holding the PostComment value and Failure its
 * Throwable.
 */
package app.result3

import com.miriria.domain.entities.feed.comment.PostComment

sealed class PostCommentResult {
    object Loading : PostCommentResult()
    object Idle : PostCommentResult()
    data class Success(val postComment: PostComment) : PostCommentResult()
    data class Failure(val throwable: Throwable) : PostCommentResult()
}

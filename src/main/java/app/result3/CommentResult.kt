/*
 * Comment load states; Success exposes the CommentByPostId, while the throwable in Failure stays
 * private.
 */
package app.result3

import com.miriria.domain.entities.feed.comment.CommentByPostId

sealed class CommentResult {
    object Idle : CommentResult()

    data class Success(val comment: CommentByPostId) : CommentResult()

    data class Failure(private val throwable: Throwable) : CommentResult()

    object Loading : CommentResult()
}

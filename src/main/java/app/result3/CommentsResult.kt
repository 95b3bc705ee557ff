/*
 * Sealed states for getting Comments; because the class is sealed, a when over Loading, Idle,
 * Success and Failure needs no else branch.
 */
package app.result3

import com.miriria.domain.entities.feed.comment.Comments

sealed class CommentsResult {
    object Loading : CommentsResult()
    object Idle : CommentsResult()
    data class Success(val videoComments: Comments) : CommentsResult()
    data class Failure(val throwable: Throwable) : CommentsResult()
}

/*
 * Turns a delete-comment response into a domain DeleteComment wrapped in Result2, doing the work
 * on the dispatcher given. The deleted comment's fields are read from postCommentDto with empty or
 * zero defaults. The response's status fields are copied onto the result afterward.
 */
package feed.comment.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.comment.DeleteCommentResDto
import com.miriria.domain.entities.feed.comment.CommentInfo
import com.miriria.domain.entities.feed.comment.DeleteComment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DeleteCommentMapper {

    suspend fun map(comment: DeleteCommentResDto, context: CoroutineDispatcher): Result2<DeleteComment> {
        return withContext(context) {
            try {
                // If postCommentDto is null, every field falls back to its default, so the
                // DeleteComment still holds a CommentInfo with empty strings and zero counts
                // instead of null.
                Result2.success(
                    DeleteComment(
                        commentInfo = CommentInfo(
                            description = comment.postCommentDto?.description ?: "",
                            commentRefId = comment.postCommentDto?.commentRefId ?: 0,
                            postId = comment.postCommentDto?.postId ?: "",
                            fullName = comment.postCommentDto?.fullName ?: "",
                            profileImageUrl = comment.postCommentDto?.profileImageUrl ?: "",
                            userId = comment.postCommentDto?.userId ?: "",
                            userName = comment.postCommentDto?.userName ?: "",
                            replyCount = comment.postCommentDto?.replyCount ?: 0,
                            displayReplyCount = comment.postCommentDto?.replyCount ?: 0,
                            likeCount = comment.postCommentDto?.replyCount?:0
                        )
                    ).apply {
                        // Status fields are assigned after construction through apply.
                        status = comment.status
                        statusMessage = comment.statusMessage
                        statusCode = comment.statusCode
                    }
                )
            } catch (error: Throwable) {
                // A throwable raised during mapping is returned as a failure, not thrown to the
                // caller.
                Result2.failure(error)
            }
        }
    }
}

/*
 * Turns the response to posting a comment into a domain PostComment wrapped in Result2, doing the
 * work on the dispatcher passed in. The comment's own fields come straight from postCommentDto,
 * but the author's name, image and user name come from the nested metakeys.user object. Status
 * fields are copied on after construction.
 */
package feed.comment.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.comment.PostCommentResDto
import com.miriria.domain.entities.feed.comment.CommentInfo
import com.miriria.domain.entities.feed.comment.PostComment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object PostCommentMapper {

    suspend fun map(comment: PostCommentResDto, context: CoroutineDispatcher): Result2<PostComment> {
        return withContext(context) {
            try {
                // Failures thrown while building this result are caught below and returned as
                // Result2.failure.
                Result2.success(
                    PostComment(
                        commentInfo = CommentInfo(
                            description = comment.postCommentDto?.description ?: "",
                            fullName = comment.postCommentDto?.metakeys?.user?.fullName ?: "",
                            commentRefId = comment.postCommentDto?.commentRefId ?: 0,
                            postId = comment.postCommentDto?.postId ?: "",
                            profileImageUrl = comment.postCommentDto?.metakeys?.user?.profileImageUrl ?: "",
                            userId = comment.postCommentDto?.userId ?: "",
                            userName = comment.postCommentDto?.metakeys?.user?.userName ?: "",
                            replyCount = comment.postCommentDto?.replyCount ?: 0,
                            displayReplyCount = comment.postCommentDto?.replyCount ?: 0,
                            likeCount = comment.postCommentDto?.replyCount?:0,
                        )
                    ).apply {
                        status = comment.status
                        statusMessage = comment.statusMessage
                        statusCode = comment.statusCode
                    }
                )
            } catch (error: Throwable) {
                Result2.failure(error)
            }
        }
    }
}

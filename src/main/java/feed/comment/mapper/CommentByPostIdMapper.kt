/*
 * Turns the response for one comment looked up by post into a domain CommentByPostId wrapped in
 * Result2, doing the work on the dispatcher the caller passes in. The reply comment and the parent
 * comment both go through the same null-filling helper. After the result is built, the response's
 * status, statusMessage and statusCode are copied onto it.
 */
package feed.comment.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.comment.CommentByPostIdDto
import com.miriria.domain.entities.feed.comment.CommentByIdResult
import com.miriria.domain.entities.feed.comment.CommentByPostId
import com.miriria.domain.entities.feed.comment.CommentInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object CommentByPostIdMapper {

    /**
     * Builds a new CommentInfo from one that may be null, so a missing comment becomes a filled-in
     * instance instead of null: strings become empty, counts become 0, and createdAt becomes its
     * string form, or empty when absent.
     */
    private fun CommentInfo?.withEmptyDefaults() = CommentInfo(
        description = this?.description.orEmpty(),
        fullName = this?.fullName.orEmpty(),
        commentRefId = this?.commentRefId ?: 0,
        postId = this?.postId.orEmpty(),
        profileImageUrl = this?.profileImageUrl.orEmpty(),
        userId = this?.userId.orEmpty(),
        userName = this?.userName.orEmpty(),
        replyCount = this?.replyCount ?: 0,
        displayReplyCount = this?.displayReplyCount ?: 0,
        likeCount = this?.likeCount ?: 0,
        createdAt = this?.createdAt?.toString().orEmpty(),
    )

    suspend fun map(
        dataSource: CommentByPostIdDto,
        context: CoroutineDispatcher
    ): Result2<CommentByPostId> = withContext(context) {
        // An exception thrown while building the result is caught here and returned as a failure,
        // so it does not propagate out of withContext.
        try {
            Result2.success(
                CommentByPostId(
                    success = dataSource.success ?: false,
                    result = CommentByIdResult(
                        replyComment = dataSource.result?.replyComment.withEmptyDefaults(),
                        parentComment = dataSource.result?.parentComment.withEmptyDefaults(),
                    )
                ).apply {
                    // The status fields are set on the built object after construction, not passed
                    // through the constructor.
                    status = dataSource.status
                    statusMessage = dataSource.statusMessage
                    statusCode = dataSource.statusCode
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}

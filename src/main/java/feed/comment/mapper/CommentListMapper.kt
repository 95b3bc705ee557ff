/*
 * Turns a paged comment-list response into a domain Comments value wrapped in Result2, doing the
 * work on the dispatcher passed in. Each comment DTO becomes a CommentInfo with empty-string, zero
 * or false defaults. Page, perPage and total fall back to -1 when absent, while commentCount falls
 * back to 0. The response's status fields are copied on after construction.
 */
package feed.comment.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.comment.CommentListResDto
import com.miriria.domain.entities.feed.comment.CommentInfo
import com.miriria.domain.entities.feed.comment.Comments
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object CommentListMapper {

    /**
     * Suspends while it switches to context; the caller resumes with the Result2 once mapping is
     * done.
     */
    suspend fun map(comment: CommentListResDto, context: CoroutineDispatcher): Result2<Comments> {
        return withContext(context) {
            try {
                Result2.success(
                    Comments(
                        page = comment.page ?: -1,
                        perPage = comment.perPage ?: -1,
                        total = comment.total ?: -1,
                        listVideo = comment.comments?.map {

                            // Both displayReplyCount and likeCount are taken from the DTO's
                            // replyCount, so a DTO with replyCount 3 gives 3 for all three counts.
                            // A null comments list gives an empty listVideo, not null.
                            CommentInfo(
                                description = it.description ?: "",
                                fullName = it.fullName ?: "",
                                postId = it.postId ?: "",
                                commentRefId = it.commentRefId ?: 0,
                                profileImageUrl = it.profileImageUrl ?: "",
                                userId = it.userId ?: "",
                                userName = it.userName ?: "",
                                replyCount = it.replyCount ?: 0,
                                displayReplyCount = it.replyCount ?: 0,
                                updatedAt = it.updatedAt ?: "",
                                createdAt = it.createdAt ?: "",
                                likeCount = it.replyCount?:0,
                                verified = it.verified?:false
                            )
                        }.orEmpty(),
                        commentCount = comment.commentCount ?: 0
                    ).apply {
                        status = comment.status
                        statusMessage = comment.statusMessage
                        statusCode = comment.statusCode
                    }
                )
            } catch (error: Throwable) {
                // Any error thrown while mapping, including one from a single list item, fails the
                // whole result, so no partial list is returned.
                Result2.failure(error)
            }
        }
    }
}

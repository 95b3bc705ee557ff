/*
 * Turns an edit-comment response into a domain EditComment wrapped in Result2 on the given
 * dispatcher, keeping only the edited raw text and postId. Both default to empty strings when
 * absent.
 */
package feed.comment.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.comment.EditCommentResDto
import com.miriria.domain.entities.feed.comment.EditComment
import com.miriria.domain.entities.feed.comment.EditCommentInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object EditCommentMapper {

    suspend fun map(
        comment: EditCommentResDto,
        context: CoroutineDispatcher
    ): Result2<EditComment> {
        return withContext(context) {
            try {
                // If editCommentDto is null, both raw and postId become empty strings.
                Result2.success(
                    EditComment(
                        commentInfo = EditCommentInfo(
                            raw = comment.editCommentDto?.raw ?: "",
                            postId = comment.editCommentDto?.postId ?: ""
                        )
                    ).apply {
                        // Status fields are copied on after construction; any throwable becomes a
                        // failure.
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

package app.usecase.comment

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.DeleteComment
import kotlinx.coroutines.flow.Flow

/**
 * Deletes a comment.
 */
interface DeleteCommentUseCase : SuspendUseCase<EditCommentReqDto, Flow<Result2<DeleteComment>>>

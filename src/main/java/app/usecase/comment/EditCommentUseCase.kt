package app.usecase.comment

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.EditComment
import kotlinx.coroutines.flow.Flow

/**
 * Edits a comment.
 */
interface EditCommentUseCase : SuspendUseCase<EditCommentReqDto, Flow<Result2<EditComment>>>

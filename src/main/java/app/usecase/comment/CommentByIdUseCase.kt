package app.usecase.comment

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.CommentByPostId
import kotlinx.coroutines.flow.Flow

/**
 * Loads one comment with its parent (v1/activity-timeline/getCommentByPostId).
 */
interface CommentByIdUseCase : SuspendUseCase<CommentParams, Flow<Result2<CommentByPostId>>>

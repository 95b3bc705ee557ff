package app.usecase.comment

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.Comments
import kotlinx.coroutines.flow.Flow

/**
 * Lists a video's comments (v1/activity-timeline/comment).
 */
interface CommentListUseCase : SuspendUseCase<CommentParams, Flow<Result2<Comments>>>

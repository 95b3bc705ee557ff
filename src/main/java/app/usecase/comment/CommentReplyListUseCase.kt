package app.usecase.comment

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.Comments
import kotlinx.coroutines.flow.Flow

/**
 * Lists the replies to a comment (v1/activity-timeline/commentReply).
 */
interface CommentReplyListUseCase : SuspendUseCase<CommentParams, Flow<Result2<Comments>>>

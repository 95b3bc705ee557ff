package app.usecase.comment

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.comment.PostCommentReqDto
import com.miriria.domain.entities.feed.comment.PostComment
import kotlinx.coroutines.flow.Flow

/**
 * Posts a comment or a reply.
 */
interface PostCommentUseCase : SuspendUseCase<PostCommentReqDto, Flow<Result2<PostComment>>>

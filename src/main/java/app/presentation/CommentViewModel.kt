/*
 * Exposes comment actions (listing, replies, fetching one comment, posting, editing, deleting),
 * user events and user blocking to the UI as StateFlows. Most methods create a new
 * MutableStateFlow on each call and set it to Idle. They then launch a coroutine in viewModelScope
 * that collects the use case's results and maps each Result2 Success or Failure onto the matching
 * result type, and return the flow at once for the caller to observe. Editing is the one
 * exception: it writes into a single shared state that callers read through getComments, and it
 * records the last successful edit.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.EditComment
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.PostCommentReqDto
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.profile.BlockUserReqDto

import app.result.Result2
import app.result3.CommentResult
import app.result3.CommentsResult
import app.result3.CommonResponseResult
import app.result3.DeleteCommentResult
import app.result3.EditCommentResult
import app.result3.PostCommentResult
import app.result3.VideoUserEventResult

import app.usecase.comment.CommentByIdUseCase
import app.usecase.comment.CommentListUseCase
import app.usecase.comment.CommentReplyListUseCase
import app.usecase.comment.DeleteCommentUseCase
import app.usecase.comment.EditCommentUseCase
import app.usecase.comment.PostCommentUseCase
import app.usecase.event.EventActionUseCase
import app.usecase.profile.BlockUserUseCase2
import app.usecase.profile.SaveBlockUserIdListUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Takes one use case per operation through its constructor; each public method drives exactly one
 * of them.
 */
class CommentViewModel(
    private val commentListUseCase: CommentListUseCase,
    private val postCommentUseCase: PostCommentUseCase,
    private val editCommentUseCase: EditCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val commentReplyListUseCase: CommentReplyListUseCase,
    private val eventActionUseCase: EventActionUseCase,
    private val blockUserUseCase: BlockUserUseCase2,
    private val saveBlockUserIdListUseCase: SaveBlockUserIdListUseCase,
    private val commentByIdUseCase: CommentByIdUseCase
) : ViewModel() {

    /**
     * Shared across edits and written only by editComment, so every edit result lands in this one
     * flow. getVideos declares a local with the same name, which hides this field inside that
     * method.
     */
    private val commentsState = MutableStateFlow<EditCommentResult>(EditCommentResult.Loading)

    /**
     * Null until an edit succeeds, then replaced by the value of each later successful edit.
     */
    private var editedComment: EditComment? = null

    fun blockUser(blockUserReqDto: BlockUserReqDto): StateFlow<CommonResponseResult> {
        // Created per call, so two blockUser calls give two independent flows rather than one
        // shared result.
        val userEventState = MutableStateFlow<CommonResponseResult>(CommonResponseResult.Loading)
        // Overwrites the Loading start value before anyone can collect, so observers first see
        // Idle, not Loading.
        userEventState.value = CommonResponseResult.Idle
        // launch returns at once, so the flow below is handed back while the request is still
        // running.
        viewModelScope.launch {
            // Each emission replaces the current value. A StateFlow keeps only the latest value,
            // so a slow collector can miss an intermediate result if several arrive close
            // together.
            blockUserUseCase.execute(blockUserReqDto).collect {
                when (it) {
                    is Result2.Success -> {
                        userEventState.value = CommonResponseResult.Success(it.value)
                    }

                    is Result2.Failure -> userEventState.value =
                        CommonResponseResult.Failure(it.exception)

                }
            }
        }
        // Failure is a value in this flow, not a thrown exception, so callers must check the state
        // type.
        return userEventState
    }

    /**
     * Uses the edit request type as its input, and follows the same Idle-then-result pattern as
     * blockUser.
     */
    fun deleteComment(deleteCommentReqDto: EditCommentReqDto): StateFlow<DeleteCommentResult> {
        val deleteCommentState = MutableStateFlow<DeleteCommentResult>(DeleteCommentResult.Loading)
        deleteCommentState.value = DeleteCommentResult.Idle
        viewModelScope.launch {
            deleteCommentUseCase.execute(deleteCommentReqDto).collect { deleteComment ->
                when (deleteComment) {
                    is Result2.Failure -> {
                        deleteCommentState.value =
                            DeleteCommentResult.Failure(deleteComment.exception)
                    }

                    is Result2.Success ->
                        deleteCommentState.value =
                            DeleteCommentResult.Success(deleteComment.value)

                }
            }
        }
        return deleteCommentState
    }

    /**
     * Returns nothing; callers observe the outcome through getComments, which returns the shared
     * commentsState.
     */
    fun editComment(editCommentReqDto: EditCommentReqDto) {
        // Resetting the shared state to Idle clears any Success or Failure left by a previous edit
        // before the new request starts.
        commentsState.value = EditCommentResult.Idle
        viewModelScope.launch {
            editCommentUseCase.execute(editCommentReqDto).collect { comments ->
                when (comments) {
                    is Result2.Failure -> {
                        commentsState.value = EditCommentResult.Failure(comments.exception)
                    }

                    is Result2.Success -> {
                        // Observers are notified before editedComment is updated, so anything
                        // reacting to this emission may still find the previous edit in that
                        // field.
                        commentsState.value = EditCommentResult.Success(comments.value)
                        editedComment = comments.value
                    }
                }
            }
        }
    }

    /**
     * Fetches a single comment; the result is CommentResult, unlike the list-based CommentsResult
     * of the reply and list methods.
     */
    fun getCommentById(commentParams: CommentParams): StateFlow<CommentResult> {
        val commentState = MutableStateFlow<CommentResult>(CommentResult.Loading)
        commentState.value = CommentResult.Idle
        viewModelScope.launch {
            commentByIdUseCase.execute(commentParams).collect { comments ->
                when (comments) {
                    is Result2.Failure -> {
                        commentState.value = CommentResult.Failure(comments.exception)
                    }

                    is Result2.Success -> {
                        commentState.value = CommentResult.Success(comments.value)
                    }
                }
            }
        }
        return commentState
    }

    /**
     * Fetches replies with the same CommentParams type that getCommentById and getVideos take.
     */
    fun getCommentReply(commentParams: CommentParams): StateFlow<CommentsResult> {
        val commentReplyState = MutableStateFlow<CommentsResult>(CommentsResult.Loading)
        commentReplyState.value = CommentsResult.Idle
        viewModelScope.launch {
            commentReplyListUseCase.execute(commentParams).collect { comments ->
                when (comments) {
                    is Result2.Failure -> {
                        commentReplyState.value = CommentsResult.Failure(comments.exception)
                    }

                    is Result2.Success -> {
                        commentReplyState.value =
                            CommentsResult.Success(comments.value)
                    }
                }
            }
        }
        return commentReplyState
    }

    /**
     * Hands out the shared edit state itself, so every caller sees the same sequence of edit
     * results.
     */
    fun getComments(): StateFlow<EditCommentResult> = commentsState

    /**
     * Runs commentListUseCase and returns a fresh CommentsResult flow. Its local commentsState is
     * unrelated to the shared edit field.
     */
    fun getVideos(commentParams: CommentParams): StateFlow<CommentsResult> {
        val commentsState = MutableStateFlow<CommentsResult>(CommentsResult.Loading)
        commentsState.value = CommentsResult.Idle
        viewModelScope.launch {
            commentListUseCase.execute(commentParams).collect { comments ->
                when (comments) {
                    is Result2.Failure -> {
                        commentsState.value = CommentsResult.Failure(comments.exception)
                    }

                    is Result2.Success -> {
                        commentsState.value = CommentsResult.Success(comments.value)
                    }
                }
            }
        }
        return commentsState
    }


    /**
     * Emits Idle first, then one Success or Failure for each value the post use case emits.
     */
    fun postComment(postCommentReqDto: PostCommentReqDto): StateFlow<PostCommentResult> {
        val postCommentState = MutableStateFlow<PostCommentResult>(PostCommentResult.Loading)
        postCommentState.value = PostCommentResult.Idle
        viewModelScope.launch {
            postCommentUseCase.execute(postCommentReqDto).collect { comments ->
                when (comments) {
                    is Result2.Failure -> {
                        postCommentState.value = PostCommentResult.Failure(comments.exception)
                    }

                    is Result2.Success -> {
                        postCommentState.value = PostCommentResult.Success(comments.value)
                    }
                }
            }
        }
        return postCommentState
    }

    /**
     * Must be called from a coroutine; unlike the other methods it returns no state flow.
     */
    suspend fun saveBlockUserList(blockedUserList: List<String>) {
        // run only calls the block with viewModelScope as receiver and launches nothing, so the
        // save runs inline in the caller's coroutine.
        viewModelScope.run {
            saveBlockUserIdListUseCase.execute(blockedUserList)
        }
    }

    /**
     * Sends a user event through eventActionUseCase, following the same per-call flow pattern as
     * blockUser.
     */
    fun userEvent(eventActionReqDto: VideoEventByUserReq): StateFlow<VideoUserEventResult> {
        val userEventState = MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Loading)
        userEventState.value = VideoUserEventResult.Idle
        viewModelScope.launch {
            eventActionUseCase.execute(eventActionReqDto).collect {
                when (it) {
                    is Result2.Success -> {
                        userEventState.value = VideoUserEventResult.Success(it.value)
                    }

                    is Result2.Failure -> userEventState.value =
                        VideoUserEventResult.Failure(it.exception)

                }
            }
        }
        // As in the other per-call methods, the flow holds Idle until the first result is
        // collected.
        return userEventState
    }

}

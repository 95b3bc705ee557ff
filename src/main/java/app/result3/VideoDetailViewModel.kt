/*
 * Turns each user action into a use case call and exposes the outcome as state. Every public
 * method except saveBlockUserList follows one pattern: it creates a new MutableStateFlow, sets it
 * to Idle, launches a coroutine in viewModelScope that collects the use case's flow, maps each
 * Result2.Success or Result2.Failure to the matching state of a per-feature result type, and
 * returns the flow at once. No state is shared between calls, because each call owns its own flow.
 * The coroutines are tied to viewModelScope, so their collection stops when the ViewModel is
 * cleared.
 */
package app.result3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.PostCommentReqDto
import com.miriria.domain.entities.feed.like.VideosLikeRequest
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest
import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq
import com.miriria.domain.entities.profile.BlockUserReqDto
import com.miriria.domain.entities.profile.UserFollowReqDto
import com.miriria.domain.entities.utils.DownloadFileRequest
import app.usecase.comment.CommentReplyListUseCase
import app.usecase.comment.PostCommentUseCase
import app.usecase.VideoDetailUseCase
import app.usecase.DownloadServiceUseCase
import app.usecase.event.EventActionUseCase
import app.usecase.ProductEventUseCase
import app.feed.result.LikeListResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.usecase.VideoLikeListUseCase
import app.usecase.profile.BlockUserUseCase2
import app.usecase.profile.SaveBlockUserIdListUseCase
import app.usecase.profile.UserFollowUseCase
import app.result.Result2

/**
 * Takes ten use cases, and each one is used by exactly one method below, so adding a feature means
 * adding a constructor parameter and one more method of the same shape.
 */
class VideoDetailViewModel(
    private val videoDetailUseCase: VideoDetailUseCase,
    private val postCommentUseCase: PostCommentUseCase,
    private val videoLikeListUseCase: VideoLikeListUseCase,
    private val downloadServiceUseCase: DownloadServiceUseCase,
    private val eventActionUseCase: EventActionUseCase,
    private val blockUserUseCase: BlockUserUseCase2,
    private val saveBlockUserIdListUseCase: SaveBlockUserIdListUseCase,
    private val commentReplyListUseCase: CommentReplyListUseCase,
    private val userFollowUseCase: UserFollowUseCase,
    private val productEventUseCase: ProductEventUseCase
) : ViewModel() {

    fun getVideoDetails(request: VideoDetailParams): MutableStateFlow<VideoDetailResult> {
        val videoDetailStateFlow = MutableStateFlow<VideoDetailResult>(VideoDetailResult.Loading)
        // Loading is overwritten by Idle before the flow is returned, so a subscriber never sees
        // Loading from this method. It first sees Idle, or a later result if one has already been
        // assigned.
        videoDetailStateFlow.value = VideoDetailResult.Idle
        viewModelScope.launch {
            // Each emission overwrites the state, and StateFlow keeps only the latest value. For
            // example, if the use case emits Failure(e) and then Success(v), a fast collector sees
            // Idle, Failure(e), Success(v), while a slow one may see only Success(v).
            videoDetailUseCase.execute(request).collect {
                // The when has no else branch, so it compiles only while Success and Failure are
                // the only Result2 subtypes. A new subtype would need a branch here and in every
                // similar method.
                videoDetailStateFlow.value = when (it) {
                    is Result2.Success -> {
                        VideoDetailResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        // Only failures that the use case wraps in Result2.Failure reach the
                        // state. An exception thrown by the flow itself ends this coroutine and
                        // leaves the flow at its last value.
                        VideoDetailResult.Failure(it.exception)
                    }
                }
            }
        }
        // Returns before the request completes, and the caller must collect the flow to get the
        // result. Calling again starts a second, independent request with its own flow.
        return videoDetailStateFlow
    }

    /**
     * Same pattern as getVideoDetails, with LikeListResult as the state type.
     */
    fun getVideoLikeByUser(request: VideosLikeRequest): MutableStateFlow<LikeListResult> {
        val likeUserListStateFlow = MutableStateFlow<LikeListResult>(LikeListResult.Loading)
        likeUserListStateFlow.value = LikeListResult.Idle
        viewModelScope.launch {
            videoLikeListUseCase.execute(request).collect {
                likeUserListStateFlow.value = when (it) {
                    is Result2.Success -> {
                        LikeListResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        LikeListResult.Failure(it.exception)
                    }
                }
            }
        }
        return likeUserListStateFlow
    }

    /**
     * Same pattern, with PostCommentResult as the state type. The flow reflects only this one
     * request.
     */
    fun postComment(request: PostCommentReqDto): MutableStateFlow<PostCommentResult> {
        val postCommentStateFlow =
            MutableStateFlow<PostCommentResult>(PostCommentResult.Loading)
        postCommentStateFlow.value = PostCommentResult.Idle

        viewModelScope.launch {
            postCommentUseCase.execute(request).collect {
                postCommentStateFlow.value = when (it) {
                    is Result2.Success -> {
                        PostCommentResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        PostCommentResult.Failure(it.exception)
                    }
                }
            }
        }
        return postCommentStateFlow
    }

    /**
     * Any number of emissions from the download use case overwrite each other, so a collector sees
     * only the most recent DownloadResult.
     */
    fun downloadVideo(request: DownloadFileRequest): MutableStateFlow<DownloadResult> {
        val downloadVideoStateFlow = MutableStateFlow<DownloadResult>(DownloadResult.Loading)
        downloadVideoStateFlow.value = DownloadResult.Idle
        viewModelScope.launch {
            downloadServiceUseCase.execute(request).collect {
                downloadVideoStateFlow.value = when (it) {
                    is Result2.Success -> {
                        DownloadResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        DownloadResult.Failure(it.exception)
                    }
                }
            }
        }
        return downloadVideoStateFlow
    }


    /**
     * Uses VideoUserEventResult, the same state type that productEvent returns, so callers handle
     * video and product events with the same branches.
     */
    fun userEvent(request: VideoEventByUserReq): MutableStateFlow<VideoUserEventResult> {
        val videoUserEventStateFlow =
            MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Loading)
        videoUserEventStateFlow.value = VideoUserEventResult.Idle
        viewModelScope.launch {
            eventActionUseCase.execute(request).collect {
                videoUserEventStateFlow.value = when (it) {
                    is Result2.Success -> {
                        VideoUserEventResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        VideoUserEventResult.Failure(it.exception)
                    }
                }
            }
        }
        return videoUserEventStateFlow
    }

    /**
     * Shares VideoUserEventResult with userEvent, but each call returns its own flow, so the two
     * results never mix.
     */
    fun productEvent(request: ProductEventRequest): MutableStateFlow<VideoUserEventResult> {
        val productUserEventStateFlow =
            MutableStateFlow<VideoUserEventResult>(VideoUserEventResult.Loading)
        productUserEventStateFlow.value = VideoUserEventResult.Idle
        viewModelScope.launch {
            productEventUseCase.execute(request).collect {
                productUserEventStateFlow.value = when (it) {
                    is Result2.Success -> {
                        VideoUserEventResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        VideoUserEventResult.Failure(it.exception)
                    }
                }
            }
        }
        return productUserEventStateFlow
    }

    /**
     * Only runs the block request. Saving blocked ids locally is a separate call to
     * saveBlockUserList, and the order of the two is left to the caller.
     */
    fun blockUser(blockUserReqDto: BlockUserReqDto): MutableStateFlow<CommonResponseResult> {
        val blockUserStateFlow =
            MutableStateFlow<CommonResponseResult>(CommonResponseResult.Loading)
        blockUserStateFlow.value = CommonResponseResult.Idle
        viewModelScope.launch {
            blockUserUseCase.execute(blockUserReqDto).collect {
                blockUserStateFlow.value = when (it) {
                    is Result2.Success -> {
                        CommonResponseResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        CommonResponseResult.Failure(it.exception)
                    }
                }
            }
        }
        return blockUserStateFlow
    }

    suspend fun saveBlockUserList(blockUserId: List<String>) {
        // run only makes viewModelScope the receiver of the block. Nothing is launched, so the use
        // case runs in the caller's coroutine, follows that coroutine's cancellation, and this
        // function returns when execute returns.
        viewModelScope.run {
            saveBlockUserIdListUseCase.execute(blockUserId)
        }
    }

    fun getCommentReply(request: CommentParams): MutableStateFlow<CommentsResult> {
        val commentResultStateFlow = MutableStateFlow<CommentsResult>(CommentsResult.Loading)
        commentResultStateFlow.value = CommentsResult.Idle
        viewModelScope.launch {
            // The empty parentheses before the trailing lambda make no difference, so this is the
            // same collect call as in the other methods.
            commentReplyListUseCase.execute(request).collect() {
                commentResultStateFlow.value = when (it) {
                    is Result2.Success -> {
                        CommentsResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        CommentsResult.Failure(it.exception)
                    }
                }
            }
        }
        return commentResultStateFlow
    }

    /**
     * Same pattern, with UserFollowResult as the state type. Repeated calls for the same request
     * start separate collections and do not cancel one another.
     */
    fun getUserFollow(userFollowReqDto: UserFollowReqDto): MutableStateFlow<UserFollowResult> {
        val userFollowStateFlow = MutableStateFlow<UserFollowResult>(UserFollowResult.Loading)
        userFollowStateFlow.value = UserFollowResult.Idle
        viewModelScope.launch {
            userFollowUseCase.execute(userFollowReqDto).collect() {
                userFollowStateFlow.value = when (it) {
                    is Result2.Success -> {
                        UserFollowResult.Success(it.value)
                    }
                    is Result2.Failure -> {
                        UserFollowResult.Failure(it.exception)
                    }
                }
            }
        }
        return userFollowStateFlow
    }

}

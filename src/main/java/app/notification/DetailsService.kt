/*
 * Connects the detail, like and comment use cases to the UI by giving each call a fresh StateFlow
 * fed from a coroutine in viewModelScope. Results pass through unmapped as Result2. Observers skip
 * the initial null and then branch on Success or Failure themselves.
 */
package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.usecase.notification.LikePostUseCase
import app.usecase.notification.NotificationDetailsUseCase
import app.usecase.notification.PostCommentUseCase
import com.miriria.domain.entities.notification.LikeRequest
import com.miriria.domain.entities.notification.NotificationDetail
import com.miriria.domain.entities.notification.NotificationDetailsRequest
import com.miriria.domain.entities.notification.LikePostResponse
import com.miriria.domain.entities.notification.PostCommentRequest
import com.miriria.domain.entities.notification.PostCommentResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The notification detail's view model: the video a notification is about, liking it and commenting
 * on it. Each call answers with a new flow holding null until its result arrives.
 */
class DetailsService(
    private val notificationDetailsUseCase: NotificationDetailsUseCase,
    private val postCommentUseCase: PostCommentUseCase,
    private val likePostUseCase: LikePostUseCase,
) : ViewModel() {

    /**
     * Collection stops with viewModelScope, so a result that arrives after the view model is
     * cleared never reaches the flow.
     */
    fun getDetails(request: NotificationDetailsRequest): StateFlow<Result2<NotificationDetail>?> =
        MutableStateFlow<Result2<NotificationDetail>?>(null).apply {
            viewModelScope.launch { notificationDetailsUseCase.execute(request).collect { value = it } }
        }

    /**
     * Calling this twice sends two requests, each with its own flow. The flows do not affect each
     * other.
     */
    fun likePost(request: LikeRequest): StateFlow<Result2<LikePostResponse>?> =
        MutableStateFlow<Result2<LikePostResponse>?>(null).apply {
            viewModelScope.launch { likePostUseCase.execute(request).collect { value = it } }
        }

    /**
     * As in likePost, the flow keeps the last Result2 the use case emitted.
     */
    fun postComment(request: PostCommentRequest): StateFlow<Result2<PostCommentResponse>?> =
        MutableStateFlow<Result2<PostCommentResponse>?>(null).apply {
            viewModelScope.launch { postCommentUseCase.execute(request).collect { value = it } }
        }
}

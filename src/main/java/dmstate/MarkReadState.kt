/*
 * Four mark-read states: singleton Loading and Idle, Success with the BaseResponse, and Failure
 * with the thrown error.
 */
package dmstate

import com.miriria.domain.entities.commonResponse.BaseResponse

/** The mark-read request's states (DirectMessageViewModel.setMarkRead). */
sealed class MarkReadState {
    object Loading : MarkReadState()
    object Idle : MarkReadState()
    data class Success(val response: BaseResponse) : MarkReadState()
    data class Failure(val exception: Throwable) : MarkReadState()
}

/*
 * Holds one state of an operation returning a BaseResponse; Success and Failure compare by their
 * payload.
 */
package app.result5

import com.miriria.domain.entities.commonResponse.BaseResponse

sealed class DeleteResult {
    data class Success(val deleteResponse: BaseResponse) : DeleteResult()
    data class Failure(val throwable: Throwable) : DeleteResult()

    object Loading : DeleteResult()
    object Idle : DeleteResult()
}

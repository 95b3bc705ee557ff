/*
 * Holds one state of an operation yielding a BaseResponse, with a Throwable kept on failure.
 */
package app.result5

import com.miriria.domain.entities.commonResponse.BaseResponse

sealed class CommonResponseResult {
    data class Success(val commonResponse: BaseResponse) : CommonResponseResult()
    data class Failure(val throwable: Throwable) : CommonResponseResult()

    object Loading : CommonResponseResult()
    object Idle : CommonResponseResult()
}

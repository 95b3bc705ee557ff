/*
 * Failure exposes its throwable publicly, but Success keeps its non-null BaseResponse private, so
 * callers can read only the error.
 */
package app.result3

import com.miriria.domain.entities.commonResponse.BaseResponse

sealed class CommonResponseResult {

    object Idle : CommonResponseResult()

    data class Success(private val commonResponse: BaseResponse) : CommonResponseResult()

    data class Failure(val throwable: Throwable) : CommonResponseResult()

    object Loading : CommonResponseResult()
}

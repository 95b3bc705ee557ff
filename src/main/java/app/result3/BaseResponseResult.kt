/*
 * Sealed states for a BaseResponse call. Success allows a null response, and both Success and
 * Failure keep their payloads private.
 */
package app.result3

import com.miriria.domain.entities.commonResponse.BaseResponse

sealed class BaseResponseResult {

    object Idle : BaseResponseResult()

    data class Success(private val baseResponse: BaseResponse?) : BaseResponseResult()

    data class Failure(private val throwable: Throwable) : BaseResponseResult()

    object Loading : BaseResponseResult()
}

/*
 * States of a video upload: idle, loading, the BaseResponse on success, or the throwable on
 * failure.
 */
package app.feed5

import com.miriria.domain.entities.commonResponse.BaseResponse

sealed class UploadVideoResult {
    object Idle : UploadVideoResult()
    object Loading : UploadVideoResult()
    data class Success(val uploadVideo: BaseResponse) : UploadVideoResult()
    data class Failure(val throwable: Throwable) : UploadVideoResult()

}

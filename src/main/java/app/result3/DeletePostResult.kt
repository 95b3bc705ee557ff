/*
 * Delete-post states; Success wraps a non-null BaseResponse and Failure a throwable, both private,
 * so callers branch on the subtype alone.
 */
package app.result3

import com.miriria.domain.entities.commonResponse.BaseResponse

sealed class DeletePostResult {

    object Idle : DeletePostResult()

    data class Success(private val deletePost: BaseResponse) : DeletePostResult()

    data class Failure(private val throwable: Throwable) : DeletePostResult()

    object Loading : DeletePostResult()
}

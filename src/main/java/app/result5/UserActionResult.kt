package app.result5

import com.miriria.domain.entities.commonResponse.BaseResponse

/**
 * Sealed class representing the possible outcomes of user Action retrieval.
 *
 * SUBCLASSES:
 * - Success : Represents a successful user Action retrieval, containing commonResponse.
 * - Failure : Represents a failed user Action retrieval, containing the throwable.
 * - Loading: Represents a loading state indicates that the retrieval is in progress.
 * - Idle: Represents an idle state before the retrieval process is initiated.
 */
sealed class UserActionResult {
    data class Success(val commonResponse: BaseResponse) : UserActionResult()
    /**
     * Equality includes the throwable; Throwable does not override equals, so two failures match
     * only when they hold the same instance.
     */
    data class Failure(val throwable: Throwable) : UserActionResult()

    object Loading : UserActionResult()
    object Idle : UserActionResult()
}

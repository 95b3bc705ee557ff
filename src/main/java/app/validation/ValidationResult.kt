/*
 * Four states of a validation request: Success carries nullable MetaIds, and Failure carries the
 * thrown error.
 */
package app.validation

import com.miriria.domain.entities.feed.MetaIds

internal sealed class ValidationResult {
    object Idle : ValidationResult()
    object Loading : ValidationResult()
    data class Success(val metaIds: MetaIds?) : ValidationResult()
    data class Failure(val throwable: Throwable) : ValidationResult()
}

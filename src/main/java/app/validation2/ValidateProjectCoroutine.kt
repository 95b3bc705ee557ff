/*
 * Collects an activity's project validation flow in a caller's scope and hands each emitted result
 * back to the same activity.
 */
package app.validation2

import com.miriria.validation.UserValidationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ValidateProjectCoroutine(
    private val activity: UserValidationActivity,
    private val projectKey: String,
    private val projectId: String
) {

    /**
     * Returns as soon as collection is launched. The job is not returned, so only cancelling the
     * scope stops it, and each call starts another collection.
     */
    suspend fun validateProject(scope: CoroutineScope) {
        activity.fetchProjectValidation(projectKey, projectId).onEach {
            activity.handleValidationResult(it)
        }.launchIn(scope)
    }
}

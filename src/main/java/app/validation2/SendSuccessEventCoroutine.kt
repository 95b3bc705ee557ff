/*
 * Waits one second, then tells the activity that validation is complete and finishes it.
 */
package app.validation2

import com.miriria.validation.UserValidationActivity
import kotlinx.coroutines.delay

internal class SendSuccessEventCoroutine(private val activity: UserValidationActivity) {
    suspend operator fun invoke() {
        delay(1000)
        activity.onValidationComplete()
        activity.finish()
    }
}

/*
 * When invoked as a suspending call, clears the activity's stored feed, passing true.
 */
package app.validation2

import com.miriria.validation.UserValidationActivity

internal class ClearFeedDataCoroutine(private val activity: UserValidationActivity) {
    suspend operator fun invoke() {
        activity.userPreferences.clearFeed(true)
    }
}

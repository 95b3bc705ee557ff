/*
 * Sends a screen view event for the hashtag detail page using the view model's current user. It
 * passes the built event to the fragment's log and its optional listener.
 */
package hashtag2

import com.miriria.hashtag.ui.HashtagDetailFragment
import com.miriria.hashtag.ui.currentUser

class ScreenViewEventJob(private val fragment: HashtagDetailFragment) {
    suspend fun invoke() {

        // If there is no current user, the email and user id are sent as empty strings.
        fragment.analyticsInteractor.sendScreenViewEvent(
            "Universal",
            "user",
            fragment.viewModel.currentUser?.email ?: "",
            fragment.viewModel.currentUser?.userId ?: "",
            "HashtagDetail"
        ) {
            fragment.logAnalyticsEvent(it)
            fragment.analyticsListener?.onAnalyticsEvent(it)
        }
    }
}

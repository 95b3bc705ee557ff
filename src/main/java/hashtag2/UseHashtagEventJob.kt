/*
 * Sends a use-hashtag event from the hashtag detail page. It passes the built event to the
 * fragment's log and its optional listener.
 */
package hashtag2

import com.miriria.hashtag.ui.HashtagDetailFragment
import com.miriria.hashtag.ui.currentUser

class UseHashtagEventJob(
    private val fragment: HashtagDetailFragment,
    private val hashtagName: String
) {
    suspend fun invoke() {
        // The hashtag name fills two argument slots. If there is no current user, the email and
        // user id become empty strings.
        fragment.analyticsInteractor.sendUseHashtagEvent(
            fragment.viewModel.currentUser?.email ?: "",
            fragment.viewModel.currentUser?.userId ?: "",
            "HashtagDetail",
            "NA",
            hashtagName,
            true,
            "NA",
            hashtagName,
            "NA")
        {
            fragment.logAnalyticsEvent(it)
            fragment.analyticsListener?.onAnalyticsEvent(it)
        }
    }
}

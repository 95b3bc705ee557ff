/*
 * Reports a hashtag share through the fragment's analytics interactor. It then passes the built
 * event to the fragment's log and to any listener that is attached.
 */
package hashtag2

import com.miriria.hashtag.ui.HashtagDetailFragment
import com.miriria.hashtag.ui.currentUser

class ShareHashtagEventJob(
    private val fragment: HashtagDetailFragment,
    private val hashtagName: String
) {
    suspend fun invoke() {
        // The current user's email and id are each passed twice and fall back to empty strings
        // when there is no user. The hashtag name also fills two slots.
        fragment.analyticsInteractor.sendHashtagShareEvent(fragment.viewModel.currentUser?.email ?: "",
            fragment.viewModel.currentUser?.userId ?: "",
            "ChallengeDetail", "NA",
            hashtagName,
            true, "NA",
            fragment.viewModel.currentUser?.email ?: "",
            fragment.viewModel.currentUser?.userId ?: "",
            hashtagName, "NA") {
            fragment.logAnalyticsEvent(it)
            fragment.analyticsListener?.onAnalyticsEvent(it)
        }
    }
}

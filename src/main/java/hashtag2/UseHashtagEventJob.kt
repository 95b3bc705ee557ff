package hashtag2

import com.miriria.hashtag.ui.HashtagDetailFragment

/**
 * Sends a use-hashtag event for the given hashtag.
 */
class UseHashtagEventJob(
    private val fragment: HashtagDetailFragment,
    private val hashtagName: String
) {
    suspend fun invoke() {
        // Missing user fields become empty strings. The hashtag name serves as sourceName and
        // targetId.
        fragment.analyticsInteractor.sendUseHashtagEvent(
            email = fragment.viewModel.currentUser?.email ?: "",
            userId = fragment.viewModel.currentUser?.userId ?: "",
            sourceCategory = "HashtagDetail",
            sourceId = "NA",
            sourceName = hashtagName,
            sharedCompleted = true,
            shareCategory = "NA",
            targetId = hashtagName,
            token = "NA")
        {
            // Logged locally, then forwarded if a listener exists.
            fragment.logAnalyticsEvent(it)
            fragment.analyticsListener?.onAnalyticsEvent(it)
        }
    }
}

package hashtag2

import com.miriria.hashtag.ui.HashtagDetailFragment

/**
 * Sends a completed share event for the given hashtag.
 */
class ShareHashtagEventJob(
    private val fragment: HashtagDetailFragment,
    private val hashtagName: String
) {
    suspend fun invoke() {
        // Missing user fields become empty strings. The hashtag name is used as both sourceName
        // and targetId.
        fragment.analyticsInteractor.sendHashtagShareEvent(email = fragment.viewModel.currentUser?.email ?: "",
            userId = fragment.viewModel.currentUser?.userId ?: "",
            sourceCategory = "ChallengeDetail", sourceId = "NA",
            sourceName = hashtagName,
            sharedCompleted = true, shareCategory = "NA",
            value = fragment.viewModel.currentUser?.email ?: "",
            modeshare = fragment.viewModel.currentUser?.userId ?: "",
            targetId = hashtagName, token = "NA") {
            // Logged locally, then forwarded to the listener if one is set.
            fragment.logAnalyticsEvent(it)
            fragment.analyticsListener?.onAnalyticsEvent(it)
        }
    }
}

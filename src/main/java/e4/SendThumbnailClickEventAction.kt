/*
 * Sends a thumbnail click event that carries the item and click details given at construction,
 * along with the current user and the source "Discover". Any event passed back to the consumer
 * reaches the fragment and then, if one is set, its event listener.
 */
package e4

import app.analytics.events.AnalyticsEvents
import com.miriria.challenges.ui.ChallengesDetailFragment

class SendThumbnailClickEventAction(
    private val fragment: ChallengesDetailFragment,
    private val itemId: String,
    private val itemName: String,
    private val section: String,
    private val category: String,
    private val clickTarget: String
) {
    suspend fun execute() {
        // The item fields are passed through unchanged, and a missing user gives an empty email
        // and id.
        fragment.challengesAnalyticsInteractor.sendThumbnailClickEvent(
            userEmail = fragment.userSettings.getUser()?.email ?: "",
            userId = fragment.userSettings.getUser()?.userId ?: "",
            source = "Discover",
            itemId = itemId,
            itemName = itemName,
            section = section,
            category = category,
            clickTarget = clickTarget,
            consumer = { trackAnalyticsEvent(fragment, it) }
        )
    }

    companion object {
        private fun trackAnalyticsEvent(
            fragment: ChallengesDetailFragment,
            analyticsEvents: AnalyticsEvents
        ) {
            // The fragment handles the event first, so the listener gets it only after that call
            // returns.
            fragment.onChallengeAnalyticsEvent(analyticsEvents)
            fragment.challengesEventListener?.onAnalyticsEvent(analyticsEvents)
        }
    }
}

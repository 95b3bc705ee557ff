/*
 * Reports a join-challenge action from the Discover screen through the search repository. The
 * popup is flagged as shown, the source is "CTA", and the screen type and interaction type are
 * "NA". The event the repository returns goes to the fragment's analytics callback.
 */
package app.discover.analytics

import app.analytics.events.AnalyticsEvents
import com.miriria.discover.fragment.DiscoverFragment

/**
 * Coroutine class for DiscoverFragment join challenge analytics (popupStatus=true).
 */
internal class DiscoverJoinChallengeCoroutine(
    private val fragment: DiscoverFragment,
    private val challengeId: String?,
) {
    suspend operator fun invoke() {
        // A null challengeId is sent as an empty string, so the call still goes through instead of
        // being skipped.
        fragment.getSearchRepository().sendJoinChallengeEvent(
            email = fragment.getUserSessionOf().getUser()?.email.orEmpty(),
            userId = fragment.getUserSessionOf().getUser()?.userId.orEmpty(),
            screenId = "Discover",
            screenType = "NA",
            popupStatus = true,
            popupInteractionType = "NA",
            joinChallengeId = challengeId.orEmpty(),
            source = "CTA",
        ) { analyticsEvent ->
            dispatchAnalyticsEvent(analyticsEvent)
        }
    }

    private fun dispatchAnalyticsEvent(analyticsEvent: AnalyticsEvents) {
        fragment.getAnalyticsCallback()?.onAnalyticsEvent(analyticsEvent)
    }
}

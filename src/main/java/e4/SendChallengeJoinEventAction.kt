/*
 * Sends a challenge join event from the challenge detail screen. execute gives the fragment's
 * analytics interactor the user and challenge fields, and any event passed back to the consumer
 * goes first to the fragment, then to its event listener if one is set.
 */
package e4

import app.analytics.events.AnalyticsEvents
import com.miriria.challenges.ui.ChallengesDetailFragment

class SendChallengeJoinEventAction(private val fragment: ChallengesDetailFragment) {
    suspend fun execute() {
        // A missing user or challenge id is sent as an empty string, and fields the action does
        // not know are sent as "NA".
        fragment.challengesAnalyticsInteractor.sendChallengeJoinEvent(
            userEmail = fragment.userSettings.getUser()?.email ?: "",
            userId = fragment.userSettings.getUser()?.userId ?: "",
            source = "ChallengeDetail",
            appSessionId = "NA",
            challengeId = fragment.currentChallengeId ?: "",
            isStarting = true,
            challengeStatus = "NA",
            consumer = { trackAnalyticsEvent(fragment, it) }
        )
    }

    companion object {
        private fun trackAnalyticsEvent(
            fragment: ChallengesDetailFragment,
            analyticsEvents: AnalyticsEvents
        ) {
            fragment.onChallengeAnalyticsEvent(analyticsEvents)
            fragment.challengesEventListener?.onAnalyticsEvent(analyticsEvents)
        }
    }
}

package e4

import app.analytics.events.AnalyticsEvents
import com.miriria.challenges.ui.ChallengesDetailFragment

class SendChallengeShareEventAction(private val fragment: ChallengesDetailFragment) {
    suspend fun execute() {
        // The current user is looked up separately for each field, and a missing user gives empty
        // strings for both. The share platform is picked in the chooser after this, so it is "NA".
        fragment.challengesAnalyticsInteractor.sendChallengeShareEvent(
            userEmail = fragment.userSettings.getUser()?.email ?: "",
            userId = fragment.userSettings.getUser()?.userId ?: "",
            source = "ChallengeDetail",
            appSessionId = "NA",
            challengeId = fragment.currentChallengeId ?: "",
            isStarting = true,
            challengeStatus = "NA",
            platform = "NA",
            platformId = "NA",
            consumer = { trackAnalyticsEvent(fragment, it) }
        )
    }

    companion object {
        private fun trackAnalyticsEvent(
            fragment: ChallengesDetailFragment,
            analyticsEvents: AnalyticsEvents
        ) {
            // The fragment handles each event first; the listener, if set, then receives the same
            // event.
            fragment.onChallengeAnalyticsEvent(analyticsEvents)
            fragment.challengesEventListener?.onAnalyticsEvent(analyticsEvents)
        }
    }
}

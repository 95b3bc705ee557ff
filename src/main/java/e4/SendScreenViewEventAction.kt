/*
 * Sends a screen view event for the challenge detail screen through the fragment's analytics
 * interactor, and forwards any event passed to the consumer to the fragment and then, if one is
 * set, to its event listener.
 */
package e4

import app.analytics.events.AnalyticsEvents
import com.miriria.challenges.ui.ChallengesDetailFragment

class SendScreenViewEventAction(private val fragment: ChallengesDetailFragment) {
    suspend fun execute() {
        // The user is read once for each field, and with no user both email and id go out as empty
        // strings.
        fragment.challengesAnalyticsInteractor.sendScreenViewEvent(
            sessionId = "Universal",
            profileType = "user",
            userEmail = fragment.userSettings.getUser()?.email ?: "",
            userId = fragment.userSettings.getUser()?.userId ?: "",
            screenName = "ChallengeDetail",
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

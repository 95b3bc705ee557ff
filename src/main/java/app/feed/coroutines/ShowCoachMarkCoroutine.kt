/*
 * After getCoachMarkDelayOf() elapses, records the swipe coach mark as done and sets
 * isNotificationEnabled, then, only if the fragment is still added, dismisses the given dialog
 * when visible and may reload the coach mark.
 */
package app.feed.coroutines

import app.coachmark.CoachMarkDialog
import app.prefs2.SessionPreferences
import com.miriria.feed.vertical.VerticalFeedFragment
import kotlinx.coroutines.delay

suspend fun VerticalFeedFragment.showCoachMark(coachMarkFragment: CoachMarkDialog) {
    delay(getCoachMarkDelayOf())
    getFeedViewModelOf().isDoneSwipeCoachMark(true)
    (getSessionState().value as SessionPreferences).isNotificationEnabled = true
    if (isAdded) {
        if (coachMarkFragment.isVisible) coachMarkFragment.dismiss()
        // Reload the coach mark when its fragment exists but is not visible.
        getCoachMarkDialogOf()?.takeIf { !it.isVisible }?.let {
            reloadCoachMark()
        }
    }
}

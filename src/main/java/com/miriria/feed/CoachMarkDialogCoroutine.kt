/*
 * Marks the swipe coach mark done, turns on notifications in session preferences, then calls
 * onCoachMarkDialogDone so the fragment reacts after both settings are written.
 */
package com.miriria.feed

class CoachMarkDialogCoroutine(
    private val feedFragment: FeedFragment
) {
    suspend fun execute() {
        feedFragment.viewModel.isDoneSwipeCoachMark(true)
        feedFragment.getSessionPreferences().value.setNotificationsEnabled(true)
        feedFragment.onCoachMarkDialogDone()
    }
}

/*
 * Suspends for 500 ms, then sets the shared FeedState loading flag to false.
 */
package app.ui

import feedstate.FeedState
import kotlinx.coroutines.delay

suspend fun closeActivityCoroutine() {
    delay(500)
    FeedState.loadingState.value = false
}

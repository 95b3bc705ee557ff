/*
 * Four feed loading outcomes: data, loading, empty, or failure with cause.
 */
package state

import app.feed.FeedData

sealed class FeedState {
    data class Success(val feedData: FeedData): FeedState()
    object Loading: FeedState()
    object Empty: FeedState()
    data class Failure(val throwable: Throwable): FeedState()
}

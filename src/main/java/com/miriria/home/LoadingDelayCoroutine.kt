package com.miriria.home

import feedstate.FeedState
import kotlinx.coroutines.delay

/**
 * Sets the visible state to true, waits briefly and sets it back to false.
 */
internal suspend fun loadingDelay() {
	FeedState.visibleState.postValue(true)
	// Cancellable: if the coroutine is cancelled during this wait, the reset to false never runs.
	delay(10L)
	FeedState.visibleState.postValue(false)
}

/*
 * Passes each HomeFeedState received to the fragment's handleVideoState.
 */
package com.miriria.feed.vertical

import state.HomeFeedState

class VideoServiceCollector(private val fragment: VerticalFeedFragment) {
    suspend fun invoke(event: HomeFeedState) {
        fragment.handleVideoState(event)
    }
}

/*
 * Collects the fragment's download flow for one video in a caller-supplied scope, handing every
 * emitted result back to the fragment with the same video and position.
 */
package com.miriria.feed

import com.miriria.domain.entities.feed.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StartDownloadVideoCoroutine(
    private val feedFragment: FeedFragment,
    private val videoInfo: VideoInfo,
    private val position: Int
) {
    /**
     * Returns at once; launchIn starts a job in scope, so collection ends when that scope is
     * cancelled.
     */
    fun execute(scope: CoroutineScope) {
        feedFragment.downloadVideoFlow(videoInfo, position)
            .onEach { feedFragment.handleDownloadResult(it, videoInfo, position)}
            .launchIn(scope)
    }
}

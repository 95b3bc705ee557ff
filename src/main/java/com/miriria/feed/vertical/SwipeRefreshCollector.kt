/*
 * On refresh, saves the current page as default, rewinds to the first page and position 0, flags a
 * local restore, then reloads.
 */
package com.miriria.feed.vertical

import kotlinx.coroutines.CoroutineScope

class SwipeRefreshCollector(private val fragment: VerticalFeedFragment) {
    suspend fun invoke(event: CoroutineScope) {
            fragment.defaultPage = fragment.currentPage
            fragment.currentPage = fragment.firstPage
            fragment.needsLocalRestore = true
            fragment.lastPosition = 0
            fragment.retryLoad()
    }
}

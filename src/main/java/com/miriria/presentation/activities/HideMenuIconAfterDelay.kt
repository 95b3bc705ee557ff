/*
 * Suspends for 500 ms, then hides the menu icon through ActivityUtils; nothing happens if binding
 * or menuIcon is null by then, or if the coroutine is cancelled during the delay.
 */
package com.miriria.presentation.activities

import kotlinx.coroutines.delay
import app.feed.util.ActivityUtils

internal suspend fun VideoDetailActivity.hideMenuIconAfterDelay() {
    delay(500)
    binding?.menuIcon?.let { ActivityUtils.hideView(it) }
}

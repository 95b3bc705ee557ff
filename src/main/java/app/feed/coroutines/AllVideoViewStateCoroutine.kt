/*
 * Waits 100 ms, then smoothly scrolls the activity's pager to videoPosition.
 */
package app.feed.coroutines

import com.miriria.feed.vertical.TimelineVerticalActivity
import kotlinx.coroutines.delay

suspend fun TimelineVerticalActivity.allVideoViewState() {
    delay(100)
    binding?.pager?.setCurrentItem(videoPosition, true)
}

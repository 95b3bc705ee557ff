package app.feed.coroutines

import com.miriria.feed.vertical.TimelineVerticalActivity
import kotlinx.coroutines.delay

/**
 * After a short delay, smoothly scrolls the pager to the current video position.
 */
internal suspend fun TimelineVerticalActivity.timelineViewStateCoroutine() {
    // Waits 100 ms before scrolling.
    delay(100)
    // A null binding means nothing scrolls.
    binding?.pager?.setCurrentItem(videoPosition, true)
}

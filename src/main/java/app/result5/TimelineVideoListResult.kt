/*
 * Holds one of four states; Success wraps a TimelineVideoList, Failure a Throwable, and Loading
 * and Idle carry nothing.
 */
package app.result5

import com.miriria.domain.entities.profile.TimelineVideoList

sealed class TimelineVideoListResult {
    data class Success(val userVideos: TimelineVideoList) : TimelineVideoListResult()
    data class Failure(val throwable: Throwable) : TimelineVideoListResult()

    object Loading : TimelineVideoListResult()
    object Idle : TimelineVideoListResult()
}

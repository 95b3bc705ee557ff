/*
 * Holds one of four states; Success carries TimelineUserDetails under the name userVideos, Failure
 * a Throwable.
 */
package app.result5

import com.miriria.domain.entities.profile.TimelineUserDetails

sealed class TimelineUserVideosResult {
    data class Success(val userVideos: TimelineUserDetails) : TimelineUserVideosResult()
    data class Failure(val throwable: Throwable) : TimelineUserVideosResult()

    object Loading : TimelineUserVideosResult()
    object Idle : TimelineUserVideosResult()
}

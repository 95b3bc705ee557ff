/*
 * Sealed states for an operation producing a video user event.
 */
package app.result3

import com.miriria.domain.entities.feed.event.VideoUserEvent

sealed class VideoUserEventResult {
    object Loading : VideoUserEventResult()
    object Idle : VideoUserEventResult()
    /**
     * Success may hold a null event, so consumers must handle a success that carries no data.
     */
    data class Success(val videoUserEvent: VideoUserEvent?) : VideoUserEventResult()
    data class Failure(val throwable: Throwable) : VideoUserEventResult()

}

/*
 * States of a repost-video check: idle and loading objects, then success with the CheckRepostVideo
 * or failure with its throwable.
 */
package app.feed5

import com.miriria.domain.entities.creator.upload.CheckRepostVideo

sealed class CheckRepostVideoResult {
    object Idle : CheckRepostVideoResult()
    object Loading : CheckRepostVideoResult()
    data class Success(val checkRepostVideo: CheckRepostVideo) : CheckRepostVideoResult()
    data class Failure(val throwable: Throwable) : CheckRepostVideoResult()

}

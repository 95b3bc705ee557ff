/*
 * Models a hashtag detail load as one of four states: Idle, Loading, Success carrying the info, or
 * Failure carrying the thrown error.
 */
package app.result2

import com.miriria.domain.entities.hashtagDetail.HashtagDetailInfo

sealed class HashtagDetailState {

    data class Success(
        val hashtagInfo: HashtagDetailInfo,
    ) : HashtagDetailState()

    data class Failure(
        val throwable: Throwable
    ) : HashtagDetailState()

    object Loading : HashtagDetailState()
    object Idle : HashtagDetailState()
}

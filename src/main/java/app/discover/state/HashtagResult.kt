/*
 * Represents a hashtag load as loading, empty, failed with a throwable, or succeeded with the
 * hashtag info.
 */
package app.discover.state

import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo

sealed class HashtagResult {
    data class Success(val hashtagInfo: DiscoverHashtagInfo) : HashtagResult()
    object Loading : HashtagResult()
    data class Failure(val throwable: Throwable) : HashtagResult()
    object Empty : HashtagResult()
}

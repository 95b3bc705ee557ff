/*
 * Represents a sounds load as loading, empty, failed with a throwable, or succeeded with sounds
 * data held in hashtagInfo.
 */
package app.discover.state

import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData

sealed class SoundsResult {
    data class Success(val hashtagInfo: DiscoverSoundsData) : SoundsResult()
    object Loading : SoundsResult()
    data class Failure(val throwable: Throwable) : SoundsResult()
    object Empty : SoundsResult()
}

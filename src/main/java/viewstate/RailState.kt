/*
 * The four states of one rail's load. Success may hold a null DiscoverInfo, and Failure keeps the
 * error.
 */
package viewstate

import com.miriria.domain.entities.discover.DiscoverInfo

/** A discover rail's state (DiscoverViewModel.getProfileRailState). */
sealed class RailState {
    object Empty : RailState()
    object Loading : RailState()
    data class Success(val discoverInfo: DiscoverInfo?) : RailState()
    data class Failure(val throwable: Throwable) : RailState()
}

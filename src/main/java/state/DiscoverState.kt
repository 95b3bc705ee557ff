/*
 * The four states a fresh-arrival rail moves through. Success may carry a null DiscoverInfo, and
 * Failure keeps the error that ended the load.
 */
package state

import com.miriria.domain.entities.discover.DiscoverInfo

/** A fresh-arrival rail's state (TimelineViewModel.getFreshArrivalVideo). */
sealed class DiscoverState {
    object Empty : DiscoverState()
    object Loading : DiscoverState()
    data class Success(val discoverInfo: DiscoverInfo?) : DiscoverState()
    data class Failure(val throwable: Throwable) : DiscoverState()
}

/*
 * The four states of a search or suggestion request. Success may hold a null AllVideoInfo, and
 * Failure keeps the thrown error.
 */
package viewstate

import com.miriria.domain.entities.discover.allVideo.AllVideoInfo

/** A video search's or auto-suggestion's state (DiscoverViewModel.fetchAllVideos/fetchAutoSuggestion). */
sealed class SearchState {
    object Empty : SearchState()
    object Loading : SearchState()
    data class Success(val allVideoInfo: AllVideoInfo?) : SearchState()
    data class Failure(val throwable: Throwable) : SearchState()
}

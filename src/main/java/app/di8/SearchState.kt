/*
 * Shared, process-wide state for the username check: the pending debounced job and the last query
 * sent.
 */
package app.di8

import kotlinx.coroutines.Job

object SearchState {
    var searchJob: Job? = null
    var searchQuery = ""
}

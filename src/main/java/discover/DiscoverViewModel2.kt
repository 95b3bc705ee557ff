/*
 * Holds the DiscoverRepository given at construction as a read-only public property.
 */
package discover

import androidx.lifecycle.ViewModel
import app.remote.api.DiscoverRepository

class DiscoverViewModel2(repository: DiscoverRepository) :
    ViewModel() {
    val repository: DiscoverRepository

    init {
        this.repository = repository
    }
}

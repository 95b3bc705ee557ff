/*
 * Clears the hashtag detail fragment's click flag at the given position one second after invoke
 * starts.
 */
package hashtag2

import com.miriria.hashtag.ui.HashtagDetailFragment
import kotlinx.coroutines.delay

class ClickDelayJob(
    private val fragment: HashtagDetailFragment,
    private val position: Int
) {
    suspend fun invoke() {
        delay(1000L)
        fragment.clickDelayFlags[position] = false
    }
}

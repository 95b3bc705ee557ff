package cache

import app.draft.PlayerController

/**
 * The feed kept for offline use (the feed table): execute(true) empties it.
 */
class FeedCache(private val feedStore: PlayerController) {
    suspend fun execute(clear: Boolean) {
        if (clear) feedStore.reset()
    }
}

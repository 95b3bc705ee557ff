package profile

import app.remote.api.UserListsHandler

/**
 * Stores the ids of the users who blocked the signed-in user; null stores an empty list.
 */
class SaveBlockedByUserIdListUseCase(private val handler: UserListsHandler) {
    suspend fun execute(list: List<String>?) {
        handler.setHistory(list ?: emptyList())
    }
}

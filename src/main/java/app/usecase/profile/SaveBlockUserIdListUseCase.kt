package app.usecase.profile

import app.remote.api.UserListsHandler

/**
 * Stores the ids of the users the signed-in user blocked; null stores an empty list.
 */
class SaveBlockUserIdListUseCase(private val handler: UserListsHandler) {
    suspend fun execute(list: List<String>?) {
        handler.setBlocked(list ?: emptyList())
    }
}

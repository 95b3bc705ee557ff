package app.remote.api

/**
 * Stores the signed-in user's two id lists: the users they blocked (blocked) and the users who
 * blocked them (history).
 */
interface UserListsHandler {
    suspend fun setHistory(list: List<String>)

    suspend fun setBlocked(list: List<String>)
}

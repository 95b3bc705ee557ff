/*
 * Stores the given history and blocked string lists by replacing the matching property on the
 * injected UserListStore, so each call overwrites rather than merges.
 */
package app.discover2

import app.remote.api.UserListsHandler
import userlists.UserListStore

/**
 * User list handler.
 */
class DraftListHandler(private val store: UserListStore) : UserListsHandler {
    override suspend fun setHistory(list: List<String>) {
        store.history = list
        Result.success(true)
    }

    override suspend fun setBlocked(list: List<String>) {
        store.blocked = list
        Result.success(true)
    }
}

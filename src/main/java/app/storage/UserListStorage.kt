package app.storage

import android.content.SharedPreferences
import userlists.UserListStore

/**
 * The blocked-user and history id lists, each stored as one comma-separated string in the SDK's
 * shared preferences.
 */
class UserListStorage(private val preferences: SharedPreferences) : UserListStore {
    override var blocked: List<String>
        get() = read("blocked_user_list")
        set(value) = write("blocked_user_list", value)

    override var history: List<String>
        get() = read("history_list")
        set(value) = write("history_list", value)

    private fun read(key: String): List<String> =
        preferences.getString(key, null)?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()

    private fun write(key: String, value: List<String>) {
        preferences.edit().putString(key, value.joinToString(",")).apply()
    }
}

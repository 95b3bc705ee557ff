/*
 * Maps session values onto SharedPreferences keys. Each getter reads with a null or false default,
 * and each setter writes one key through edit().apply(), which updates memory at once and saves to
 * disk in the background. Several members share a key, so a write through one shows up through
 * another.
 */
package app.prefs3

import android.content.SharedPreferences
import app.prefs2.SessionPreferences

class PreferencesStorage(
    @JvmField val preferences: SharedPreferences
) : SessionPreferences {

    /**
     * Uses the same "refresh_token" key that refreshToken reads, so setting accessToken changes
     * refreshToken; writing null removes the key.
     */
    override var accessToken: String?
        get() = preferences.getString("refresh_token", null)
        set(value) {
            preferences.edit().putString("refresh_token", value).apply()
        }

    /**
     * Shares "user_access_token" with sessionId, so writing either one overwrites the other.
     */
    override var userId: String?
        get() = preferences.getString("user_access_token", null)
        set(value) {
            preferences.edit().putString("user_access_token", value).apply()
        }

    /**
     * Read-only here; its value comes from setSessionToken, which writes "client_id". It returns
     * null until that is called.
     */
    override val clientId: String?
        get() = preferences.getString("client_id", null)

    /**
     * Stored under "is_login" and returns false until it is first set.
     */
    override var isTrackingEnabled: Boolean
        get() = preferences.getBoolean("is_login", false)
        set(value) {
            preferences.edit().putBoolean("is_login", value).apply()
        }

    override var deviceId: String?
        get() = preferences.getString("guest_token", null)
        set(value) {
            preferences.edit().putString("guest_token", value).apply()
        }

    override var sessionId: String?
        get() = preferences.getString("user_access_token", null)
        set(value) {
            preferences.edit().putString("user_access_token", value).apply()
        }

    override var language: String?
        get() = preferences.getString("language_key", null)
        set(value) {
            preferences.edit().putString("language_key", value).apply()
        }

    override fun setLastSyncTime(value: Long) {
        preferences.edit().putLong("sdk_initialization_time", value).apply()
    }

    override fun setSessionToken(value: String?) {
        preferences.edit().putString("client_id", value).apply()
    }

    /**
     * Writes the key that isFirstLaunch reads, so passing true makes isFirstLaunch report true.
     */
    override fun setDebugMode(value: Boolean) {
        preferences.edit().putBoolean("is_done_swipe_coach_mark", value).apply()
    }

    override var userRefreshToken: String?
        get() = preferences.getString("user_refresh_token", null)
        set(value) {
            preferences.edit().putString("user_refresh_token", value).apply()
        }

    override var region: String?
        get() = preferences.getString("country_key", null)
        set(value) {
            preferences.edit().putString("country_key", value).apply()
        }

    /**
     * Stored under "is_done_creator_coach_mark" and defaults to false when it is unset.
     */
    override var isNotificationsEnabled: Boolean
        get() = preferences.getBoolean("is_done_creator_coach_mark", false)
        set(value) {
            preferences.edit().putBoolean("is_done_creator_coach_mark", value).apply()
        }

    override val isFirstLaunch: Boolean
        get() = preferences.getBoolean("is_done_swipe_coach_mark", false)

    override val refreshToken: String?
        get() = preferences.getString("refresh_token", null)

    /**
     * Written under "is_project_id"; no member of this class reads that key back.
     */
    override fun setProjectId(value: Boolean) {
        preferences.edit().putBoolean("is_project_id", value).apply()
    }
}

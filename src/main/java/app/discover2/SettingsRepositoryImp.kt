/*
 * Writes the SDK's session, user and preference values to SharedPreferences, one fixed key per
 * setter. Every setter opens its own editor and applies it, so each value is saved on its own. The
 * suspend functions do no suspending work and run on the caller's thread.
 */
package app.discover2

import android.content.SharedPreferences
import app.remote.api.SettingsApi

/**
 * SettingsApi over the SDK's shared preferences, under the keys the session store
 * (PreferencesStorage) and the user settings (SettingsPrefs) read.
 */
class SettingsRepositoryImp(private val preferences: SharedPreferences) : SettingsApi {
    /**
     * apply changes the in-memory preferences at once and writes to disk in the background, so an
     * immediate read sees the value.
     */
    private fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Keys are fixed strings; a reader using any other key sees nothing written here.
     */
    override suspend fun setAccessToken(token: String) = putString("user_access_token", token)
    override suspend fun setRefreshToken(token: String) = putString("refresh_token", token)
    override suspend fun setPushEnabled(enabled: Boolean) = putBoolean("is_notification_enabled", enabled)
    override suspend fun setUserId(userId: String) = putString("user_id", userId)
    override suspend fun setUserName(name: String) = putString("user_name", name)
    override suspend fun setSoundEnabled(enabled: Boolean) = putBoolean("is_sound_enabled", enabled)
    override suspend fun setVibrationEnabled(enabled: Boolean) = putBoolean("is_vibration_enabled", enabled)
    override suspend fun setDeviceId(id: String) = putString("device_id", id)
    /**
     * This is the only Long value, so it goes straight through the editor; the helpers take only
     * String and Boolean.
     */
    override suspend fun setLastSyncTime(time: Long) = preferences.edit().putLong("sdk_initialization_time", time).apply()
    override suspend fun setEmail(email: String) = putString("user_email", email)
    override suspend fun setLanguage(lang: String) = putString("language_key", lang)
    override suspend fun setCountry(code: String) = putString("country_key", code)
    override suspend fun setClientId(clientId: String) = putString("client_id", clientId)
    override suspend fun setGuestToken(token: String) = putString("guest_token", token)
    override suspend fun setProjectIdentifier(identifier: String) = putString("project_identifier", identifier)
    override suspend fun setUserLogin(loggedIn: Boolean) = putBoolean("is_login", loggedIn)
    override suspend fun setUserRefreshToken(token: String) = putString("user_refresh_token", token)
    override suspend fun setCreatorCoachMark(done: Boolean) = putBoolean("is_done_creator_coach_mark", done)
    override suspend fun setSwipeCoachMark(done: Boolean) = putBoolean("is_done_swipe_coach_mark", done)
}

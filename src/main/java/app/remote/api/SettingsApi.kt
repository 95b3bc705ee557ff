/*
 * Declares write-only setters for tokens, user identity, device and locale fields, sync time and
 * on/off flags. Every method is a suspend function returning Unit, so the caller gets no success
 * result back, and nothing here reads a stored value.
 */
package app.remote.api

interface SettingsApi {
    suspend fun setAccessToken(token: String)
    suspend fun setRefreshToken(token: String)
    suspend fun setPushEnabled(enabled: Boolean)
    suspend fun setUserId(userId: String)
    suspend fun setUserName(name: String)
    suspend fun setSoundEnabled(enabled: Boolean)
    suspend fun setVibrationEnabled(enabled: Boolean)
    suspend fun setDeviceId(id: String)
    suspend fun setLastSyncTime(time: Long)
    suspend fun setEmail(email: String)
    suspend fun setLanguage(lang: String)
    suspend fun setCountry(code: String)
    suspend fun setClientId(clientId: String)
    suspend fun setGuestToken(token: String)
    suspend fun setProjectIdentifier(identifier: String)
    suspend fun setUserLogin(loggedIn: Boolean)
    suspend fun setUserRefreshToken(token: String)
    suspend fun setCreatorCoachMark(done: Boolean)
    suspend fun setSwipeCoachMark(done: Boolean)
}

package app.prefs2

interface SessionPreferences {
    // Session Info
    fun setSessionId(sessionId: String)
    /**
     * These getters return a non-null String, so an unset value still comes back as some String.
     * Callers can't test for null to tell that it is missing.
     */
    fun getSessionId(): String
    fun setTrackingEnabled(enabled: Boolean)
    fun isTrackingEnabled(): Boolean
    fun setDebugMode(enabled: Boolean)

    // Device & User Info
    fun getDeviceId(): String
    fun setDeviceId(deviceId: String)
    fun getClientId(): String
    fun getLanguage(): String
    fun setLanguage(language: String)
    fun getRegion(): String
    fun setRegion(region: String)

    // User Preferences
    fun setNotificationsEnabled(enabled: Boolean)
    fun isNotificationsEnabled(): Boolean

    // Tokens
    fun setAccessToken(accessToken: String)
    fun getAccessToken(): String
    fun setSessionToken(sessionToken: String)

    // App Info
    fun setLastSyncTime(time: Long)
    fun isFirstLaunch(): Boolean

    fun setUsername(username: String)
    fun getUsername(): String
    fun setUserId(userId: String)
    fun getUserId(): String
}

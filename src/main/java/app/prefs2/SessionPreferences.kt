package app.prefs2

interface SessionPreferences {
    // Session Info
    /**
     * These values are nullable: an unset value reads as null, so callers can tell that it is
     * missing.
     */
    var sessionId: String?
    /** A session is signed in while it carries a session token. */
    fun isLoggedIn(): Boolean = !sessionId.isNullOrEmpty()
    var isTrackingEnabled: Boolean
    fun setDebugMode(value: Boolean)

    // Device & User Info
    var deviceId: String?
    val clientId: String?
    var language: String?
    var region: String?

    // User Preferences
    var isNotificationsEnabled: Boolean

    // Tokens
    var accessToken: String?
    val refreshToken: String?
    fun setSessionToken(value: String?)
    fun setProjectId(value: Boolean)

    // App Info
    fun setLastSyncTime(value: Long)
    val isFirstLaunch: Boolean

    var userRefreshToken: String?
    var userId: String?
}

package app.config

import app.user.UserDataInfo

interface UserSettings {

    /**
     * The nullable members use null for an absent value. The booleans are never null.
     */
    var user: UserDataInfo?

    var accessToken: String?

    var isFirstLaunch: Boolean

    var isLoggedIn: Boolean

    var isGuest: Boolean

    var isNotificationEnabled: Boolean

    var language: String?

    var countryCode: String?
}

/*
 * Declares the settings an implementation keeps: the current user, posting and community toggles,
 * legal and about text, and session values. Boolean and text getters are non-null, while the user
 * and several session values are nullable.
 */
package app.config

import app.user.UserDataInfo

interface UserSettings {

    /**
     * Returns null when no user is stored, so callers must handle that case.
     */
    fun getUser(): UserDataInfo?

    fun setUser(userInfo: UserDataInfo)

    /** Forgets everything stored for the user (a deleted account). */
    fun clear()

    fun isInstagramPostEnabled(): Boolean
    fun setInstagramPostEnabled(isEnabled: Boolean)
    fun isFacebookPostEnabled(): Boolean
    fun setFacebookPostEnabled(isEnabled: Boolean)
    fun isClosedCommunity(): Boolean
    fun setClosedCommunity(isClosedCommunity: Boolean)
    fun isInviteOnlyCreation(): Boolean
    fun setInviteOnlyCreation(isInviteOnly: Boolean)
    fun getTermsAndConditions(): String
    fun setTermsAndConditions(termsAndConditions: String)
    fun getPrivacyPolicy(): String
    fun setPrivacyPolicy(privacyPolicy: String)
    fun getAboutUs(): String
    fun setAboutUs(aboutUs: String)

    /**
     * Because it is an interface property, a null check does not smart-cast it, so copy the value
     * into a local first.
     */
    var accessToken: String?

    var isFirstLaunch: Boolean

    var isLoggedIn: Boolean

    var isGuest: Boolean

    var isNotificationEnabled: Boolean

    var language: String?

    var countryCode: String?
}

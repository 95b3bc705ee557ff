/*
 * Keeps user settings and session state as separate shared-preference keys: booleans for feature
 * and sharing flags, strings for legal texts, language, country and token, and the logged-in user
 * as one Gson JSON string. Each setter opens its own editor and calls apply, so later reads see
 * the value at once while the disk write finishes in the background. Getters fall back to fixed
 * defaults when a key is absent.
 */
package app.prefs

import android.content.SharedPreferences
import app.config.UserSettings
import app.user.UserDataInfo
import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent as Injector

class SettingsPrefs(private val prefs: SharedPreferences) : UserSettings {
    /**
     * Resolved lazily from Koin under the "GSON" qualifier on first use.
     */
    private val gson by Injector.inject<Gson>(Gson::class.java, named("GSON"))
    override fun isInstagramPostEnabled() = prefs.getBoolean("instagram_post_key", false)

    /**
     * Removes every key in this preferences file, including the token, login flag and stored user;
     * afterwards isFirstLaunch reads true again and isLoggedIn false.
     */
    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun setUser(userInfo: UserDataInfo) {
        prefs.edit().putString("logged_in_user_details", gson.toJson(userInfo)).apply()
        // Parses the stored value back; the result is not used
        gson.fromJson(prefs.getString("logged_in_user_details", null) ?: "", UserDataInfo::class.java)
    }

    override fun setTermsAndConditions(termsAndConditions: String) {
        prefs.edit().putString("termsAndConditions", termsAndConditions).apply()
    }

    override fun setFacebookPostEnabled(isEnabled: Boolean) {
        prefs.edit().putBoolean("facebook_post_key", isEnabled).apply()
    }

    override fun isClosedCommunity() = prefs.getBoolean("isClosedCommunity", false)

    override fun getTermsAndConditions(): String {
        return prefs.getString("termsAndConditions", "").orEmpty()
    }

    override fun isFacebookPostEnabled() = prefs.getBoolean("facebook_post_key", false)

    override fun isInviteOnlyCreation() = prefs.getBoolean("invite_only_creation", false)

    override fun setAboutUs(aboutUs: String) {
        prefs.edit().putString("aboutUs", aboutUs).apply()
    }

    override fun setClosedCommunity(isClosedCommunity: Boolean) {
        prefs.edit().putBoolean("isClosedCommunity", isClosedCommunity).apply()
    }

    override fun setInviteOnlyCreation(isInviteOnly: Boolean) {
        prefs.edit().putBoolean("invite_only_creation", isInviteOnly).apply()
    }

    override fun setPrivacyPolicy(privacyPolicy: String) {
        prefs.edit().putString("privacyPolicy", privacyPolicy).apply()
    }

    override fun getPrivacyPolicy(): String {
        return prefs.getString("privacyPolicy", "").orEmpty()
    }

    override fun getAboutUs(): String {
        return prefs.getString("aboutUs", "").orEmpty()
    }

    override fun setInstagramPostEnabled(isEnabled: Boolean) {
        prefs.edit().putBoolean("instagram_post_key", isEnabled).apply()
    }

    /**
     * Assigning null passes null to putString, which SharedPreferences treats as removing the key,
     * so the getter then returns null.
     */
    override var accessToken: String?
        get() = prefs.getString("user_access_token", null)
        set(value) = prefs.edit().putString("user_access_token", value).apply()

    /**
     * Defaults to true when never written, so a fresh install or a cleared store reports a first
     * launch.
     */
    override var isFirstLaunch: Boolean
        get() = prefs.getBoolean("is_first_launch", true)
        set(value) = prefs.edit().putBoolean("is_first_launch", value).apply()

    override var isLoggedIn: Boolean
        get() = prefs.getBoolean("is_login", false)
        set(value) = prefs.edit().putBoolean("is_login", value).apply()

    /**
     * Shares the "is_login" key with isLoggedIn, stored inverted: setting isGuest = true writes
     * is_login false, so isLoggedIn then reads false and the two are always opposite.
     */
    override var isGuest: Boolean
        get() = !prefs.getBoolean("is_login", false)
        set(value) = prefs.edit().putBoolean("is_login", !value).apply()

    override var isNotificationEnabled: Boolean
        get() = prefs.getBoolean("is_notification_enabled", false)
        set(value) = prefs.edit().putBoolean("is_notification_enabled", value).apply()

    override var language: String?
        get() = prefs.getString("language_key", null)
        set(value) = prefs.edit().putString("language_key", value).apply()

    override var countryCode: String?
        get() = prefs.getString("country_key", null)
        set(value) = prefs.edit().putString("country_key", value).apply()

    /**
     * Any fields absent from the stored JSON are left at Gson's defaults in the returned object.
     */
    override fun getUser(): UserDataInfo? {
        // With no stored user, an empty string rather than null is handed to Gson, which gives null.
        return gson.fromJson(prefs.getString("logged_in_user_details", null) ?: "", UserDataInfo::class.java)
    }

    companion object


}

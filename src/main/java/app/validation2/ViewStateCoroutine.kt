/*
 * Persists the tokens, client id and initialization time from a validation response. It copies the
 * configured country and language into both the user preferences and the app settings, sets guest
 * mode from closedCommunity, and finally passes isVertical to showStoryRing.
 */
package app.validation2

import com.miriria.domain.entities.userValidation.Data
import com.miriria.validation.UserValidationActivity

internal class ViewStateCoroutine(private val activity: UserValidationActivity, private val data: Data) {
    suspend operator fun invoke() {
        activity.userPreferences.saveGuestToken(data.guestToken)
        activity.userPreferences.saveRefreshAccessToken(data.accessToken)
        activity.userPreferences.saveClientId(data.clientId)
        activity.userPreferences.saveCountry(activity.configDelegate.value.data.country)
        activity.userPreferences.saveLanguage(activity.configDelegate.value.data.language)
        // Stores the current wall-clock time in milliseconds since the epoch.
        activity.userPreferences.saveInitializationTime(System.currentTimeMillis())
        activity.appSettingsDelegate.value.isGuest = data.closedCommunity
        // The accessToken saved above as the refresh access token is also set here on the app
        // settings.
        activity.appSettings.accessToken = data.accessToken
        activity.appSettings.countryCode = activity.configDelegate.value.data.country
        activity.appSettings.language = activity.configDelegate.value.data.language
        activity.appSettingsDelegate.value.isGuest = data.closedCommunity
        activity.showStoryRing(data.isVertical)
    }
}

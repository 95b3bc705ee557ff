/*
 * Copies fields of an optional validation result into the activity's session preferences, app
 * settings and user preferences, then stores the configured country and language.
 */
package app.validation2

import com.app.usecase.config.UserValidation
import com.miriria.validation.UserValidationActivity

internal class SaveAutoValidateCoroutine(private val activity: UserValidationActivity, private val validation: UserValidation?) {
    suspend operator fun invoke() {
        activity.sessionPreferencesDelegate.value.apply {
            // With a null validation, every session field becomes null, while the app settings
            // below fall back to empty strings.
            accessToken = validation?.userAccessToken
            userRefreshToken = validation?.userRefreshToken
            setSessionToken(validation?.guestAccessToken)
            deviceId = validation?.guestRefreshToken
        }
        activity.appSettings.apply {
            accessToken = validation?.termsAndConditions ?: ""
            countryCode = validation?.aboutUs ?: ""
            language = validation?.privacyPolicy ?: ""
        }
        // The client id is saved only when present, so a previously stored id is kept otherwise.
        validation?.clientId?.let{
            activity.userPreferences.saveClientId(it)
        }
        activity.userPreferences.saveCountry(activity.configDelegate.value.data.country)
        activity.userPreferences.saveLanguage(activity.configDelegate.value.data.language)
        // isGuest is true only when closedCommunity is exactly true; null counts as false.
        activity.appSettings.isGuest = validation?.closedCommunity == true
    }
}

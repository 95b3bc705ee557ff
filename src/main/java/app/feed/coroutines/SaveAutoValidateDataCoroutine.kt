/*
 * Copies a validation result into the session preferences and user settings held by the fragment's
 * state, and saves the client id, country and language through the feed view model. A null
 * userValidation nulls the four session fields, blanks the three settings strings and sets isGuest
 * to false.
 */
package app.feed.coroutines

import app.config.UserSettings
import app.feed.vertical.BaseVerticalFeedFragment
import app.prefs2.SessionPreferences
import config.ActivityState
import com.app.usecase.config.UserValidation

suspend fun saveAutoValidateData(viewModel: BaseVerticalFeedFragment, userValidation: UserValidation?) {

    (viewModel.getSessionState().value as SessionPreferences).apply {
        accessToken = userValidation?.userAccessToken
        userRefreshToken = userValidation?.userRefreshToken
        sessionToken = userValidation?.guestAccessToken
        deviceId = userValidation?.guestRefreshToken
    }

    (viewModel.getConfigState().value as UserSettings).apply {
        accessToken = userValidation?.termsAndConditions ?: ""  //saving terms and condition in access token
        countryCode = userValidation?.aboutUs ?: ""  //saving about us in country code
        language = userValidation?.privacyPolicy ?: ""  //saving privacy policy in language

        userValidation?.clientId?.let {
            viewModel.resolveFeedViewModel().saveClientId(it)
        }

        (viewModel.getSdkConfig().value as ActivityState).locale().let {
            viewModel.resolveFeedViewModel().saveCountry(it.country)
            viewModel.resolveFeedViewModel().saveLanguage(it.language)
        }

        isGuest = (userValidation != null && userValidation.closedCommunity)
    }
}

/*
 * Signs in the auto sign-in user supplied to the fragment and reports the outcome to both the SDK
 * init callback and the fragment. With no email it sends no request; otherwise it sends a sign-in
 * request and, in the response lambda, either stores the new session in the feed view model or
 * reports failure. Each branch ends in an onSdkValidated call.
 */
package app.feed.coroutines

import signin.UserAuthenticationInteractor
import com.miriria.domain.entities.signin.SignInReq
import error.ApiException
import status.ResponseStatus
import sdk.SdkAuthFlag
import app.user.UserDataInfo
import app.feed.vertical.BaseVerticalFeedFragment

class SkipLoginForAppJob(
    private val fragment: BaseVerticalFeedFragment,
) {
    suspend fun run() {
        // A null or empty email reports validation with false and skips authentication entirely.
        if (fragment.autoSignInUser.email.isNullOrEmpty()) {
            fragment.onSdkValidated(false)
            return
        }
        val userAuthenticationInteractor = UserAuthenticationInteractor()

        // Success needs a non-null response whose statusCode equals
        // ResponseStatus.DATA_FOUND.snake(); any other outcome, including a null response, takes
        // the failure branch.
        userAuthenticationInteractor.authenticateUser(
            SignInReq(
                fragment.autoSignInUser.password,
                fragment.autoSignInUser.email,
                "",
                fragment.deviceInfo.getUniqueIdentifier(),
                fragment.deviceInfo.getOsId(),
                fragment.autoSignInUser.fullName,
                true,
                fragment.autoSignInUser.metaKeys,
                fragment.sdkConfig.value.config.getUserType().snake(),
                profilePhoto = fragment.autoSignInUser.profilePhoto,
            )
        ) { error, response, _ ->
            if (response != null && response.statusCode == ResponseStatus.DATA_FOUND.snake()) {
                // The session reset precedes the saves below, so the new login flag, token and
                // user details are written after it.
                fragment.resetSession()
                fragment.feedViewModel.saveLogin(true)
                fragment.feedViewModel.saveAccessToken(response.data.token)

                fragment.feedViewModel.saveUserDetails(
                    UserDataInfo(
                        response.data.userid,
                        response.data.fullName,
                        response.data.userName,
                        response.data.email,
                        response.data.profileImageUrl,
                        loggedIn = true,
                        isGuest = false,
                        response.data.userType,
                        response.data.verified,
                    ),
                )

                // A null creator flag counts as false, so notifications are enabled only when
                // creator is exactly true.
                fragment.configState.value.notificationEnabled = response.data.creator == true

                // The init callback is optional; when null, success is not reported to the host
                // but validation still completes.
                fragment.sdkConfig.value.config.sdkInitCallBack?.initSuccess(
                    SdkAuthFlag.SDK_AUTH.buildResponse(true),
                )
                fragment.onSdkValidated(false)
            } else {
                // Failure sends a fixed ApiException to the host callback and reports validation
                // with true, unlike the false used on success and on a missing email.
                val errorMessage = ApiException("Error", "Unable to login user")
                fragment.sdkConfig.value.config.sdkInitCallBack?.initFailed(
                    SdkAuthFlag.SDK_AUTH.buildResponse(false),
                    errorMessage,
                )
                fragment.onSdkValidated(true)
            }
        }
    }
}

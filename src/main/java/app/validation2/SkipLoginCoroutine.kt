/*
 * Signs the user in automatically with credentials from the activity's configuration, then reports
 * the outcome and closes the activity. invoke checks the credentials, builds a sign-in request and
 * hands the result to handleSignInResponse through the authenticator's callback. On success,
 * tokens and user details are saved. On every path the loading dialog is dismissed and, one second
 * later, the activity is told validation is complete and is finished.
 */
package app.validation2

import androidx.lifecycle.lifecycleScope
import app.loading.LoadingDialog
import logging.Logger2
import signin.UserAuthenticationInteractor
import status.ResponseStatus
import sdk.SdkAuthFlag
import app.user.UserDataInfo
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import com.miriria.validation.UserValidationActivity
import error.ApiException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SkipLoginCoroutine(private val activity: UserValidationActivity) {
    suspend operator fun invoke() {
        val userDetailForAutoSign = activity.configDelegate.value.data.userDetailForAutoSign
        
        // If any of email, password or full name is empty, the network call is skipped and the
        // failure is reported with the same error the failed sign-in path uses.
        if (userDetailForAutoSign.email.isEmpty() ||
            userDetailForAutoSign.password.isEmpty() ||
            userDetailForAutoSign.fullName.isEmpty()) {
            LoadingDialog.dismiss()
            // This is launched in the activity's lifecycle scope rather than awaited, so invoke
            // returns right away while the delayed report and finish run later.
            activity.lifecycleScope.launch {
                delay(1000)
                activity.onValidationComplete()
                activity.sendValidationResult(false, ApiException("Error", "User information is missing"))
                activity.finish()
            }
            return
        }
        val signInClient = UserAuthenticationInteractor()
        // The arguments are positional: password, email, an empty string, the device identifier,
        // the OS id, the full name and true, so their order must match the constructor.
        val signInReq = SignInReq(
            userDetailForAutoSign.password,
            userDetailForAutoSign.email,
            "",
            activity.deviceInfoProvider.getUniqueIdentifier(),
            activity.deviceInfoProvider.osId,
            userDetailForAutoSign.fullName,
            true
        )

        // handleSignInResponse decides success from the response status code alone.
        signInClient.authenticateUser(signInReq) { error, response, source ->
            handleSignInResponse(activity, error, response, source)
        }
    }

    companion object {
        fun handleSignInResponse(
            activity: UserValidationActivity,
            error: Throwable?,
            response: SignInResponse?,
            source: String?
        ) {
            // Success means a non-null response whose status code equals DATA_FOUND's code; a null
            // response or any other code skips the saves.
            if (response?.statusCode == ResponseStatus.DATA_FOUND.code) {
                activity.userPreferences.saveLogin(true)
                activity.userPreferences.saveAccessToken(response.data.token)
                activity.userPreferences.ignoreLanguageUpdate(response.data.accessToken)
                val userDataInfo = UserDataInfo(
                    userId = response.data.userid,
                    fullName = response.data.fullName,
                    userName = response.data.userName,
                    email = response.data.email,
                    profileImageUrl = response.data.profileImageUrl,
                    isUserLoggedIn = true,
                    isSocialLogIn = false,
                    verified = response.data.verified
                )
                activity.userPreferences.saveUserDetails(userDataInfo)
            }
            LoadingDialog.dismiss()
            // The status check is repeated inside the launch. On success, the configured SDK init
            // callback, if any, receives the auth flag with no error; otherwise
            // sendValidationResult reports the failure.
            activity.lifecycleScope.launch {
                delay(1000)
                activity.onValidationComplete()
                if (response?.statusCode == ResponseStatus.DATA_FOUND.code) {
                    activity.configDelegate.value.data.SDKInitCallBack?.also {
                        it.onInitResult(SdkAuthFlag.SDK_AUTH.flag(true), null)
                        Logger2.getLogger("MiriRiaInitializer").info("")
                    }
                } else {
                    activity.sendValidationResult(false, ApiException("Error", "User information is missing"))
                }
                // The activity is finished in both branches, after the result has been reported.
                activity.finish()
            }
        }
    }
}

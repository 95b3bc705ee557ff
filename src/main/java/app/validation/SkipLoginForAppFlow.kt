/*
 * Runs the skip-login path: when the stored sign-in info has an email, it signs the user in
 * through UserAuthenticationInteractor and handles the callback; otherwise it opens the app at
 * once. Both paths dismiss the loading dialog and start a VIEW intent to the package-prefixed
 * deeplink path, carrying the incoming deeplink extra. Each then launches a coroutine on the
 * activity's lifecycle scope that waits one second, clears the session and finishes the activity.
 * On a DATA_FOUND response the login, token, user details and creator flag are saved before the
 * intent, and the SDK init callback is notified after the delay; any other outcome shows a sign-in
 * error instead.
 */
package app.validation

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.R
import app.bindingadapters.prefixWithPackage
import app.loading.LoadingDialog
import app.user.UserDataInfo
import signin.UserAuthenticationInteractor
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import error.ApiException
import kotlinx.coroutines.launch
import logging.Logger2
import status.ResponseStatus
import sdk.SdkAuthFlag

internal class SkipLoginForAppFlow(private val activity: com.miriria.validation.UserValidationActivity) {

    suspend fun run() {
        val activity = activity
        // An empty email skips authentication and falls through to open the app directly.
        if (com.miriria.validation.UserValidationActivity.getSignInInfo(activity).email.length > 0) {
            val userAuthenticationInteractor =
                UserAuthenticationInteractor()
            val activity2 = activity
            val password: String? =
                com.miriria.validation.UserValidationActivity.getSignInInfo(activity2).password
            val email = com.miriria.validation.UserValidationActivity.getSignInInfo(activity2).email
            val fullName = com.miriria.validation.UserValidationActivity.getSignInInfo(activity2).fullName
            val profilePhoto = com.miriria.validation.UserValidationActivity.getSignInInfo(activity2).profilePhoto
            val activity4 = activity
            val uniqueIdentifier =
                com.miriria.validation.UserValidationActivity.getDeviceInfoStorage(activity4).getUniqueIdentifier()
            val osId = com.miriria.validation.UserValidationActivity.getDeviceInfoStorage(activity4).osId
            val metaKeys = com.miriria.validation.UserValidationActivity.getSignInInfo(activity2).metaKeys
            // The request sends a null password as an empty string, passes an empty string as the
            // third argument and true as the seventh, and passes profilePhoto by name as
            // profileImageUrl.
            userAuthenticationInteractor.authenticateUser(
                SignInReq(
                    password.orEmpty(),
                    email,
                    "",
                    uniqueIdentifier,
                    osId,
                    fullName,
                    true,
                    metaKeys,
                    profileImageUrl = profilePhoto
                )
            ) { thr: Throwable?, signInResponse: SignInResponse?, message: String? ->
                onSignInResult(
                    activity,
                    thr,
                    signInResponse,
                    message
                )
            }
            // Returning here leaves navigation to onSignInResult, which runs when the interactor
            // calls back.
            return
        }
        LoadingDialog.dismiss()
        val intent =
            Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("deeplink", activity.intent.getStringExtra("deeplink"))
                .setData(Uri.parse(activity.getString(R.string.deeplink_path).prefixWithPackage(
                    com.miriria.validation.UserValidationActivity.getActivityStateLiveData(activity).value!!.appConfig.appContext)))
                .setPackage(activity.packageName)
        activity.startActivity(intent)
        activity.lifecycleScope.launch { skipLoginTimeout(activity) }
    }

    private fun onSignInResult(
        activity: com.miriria.validation.UserValidationActivity,
        thr: Throwable?,
        signInResponse: SignInResponse?,
        string: String?
    ) {
        // Only a non-null response whose statusCode equals DATA_FOUND.code counts as a successful
        // sign-in.
        if (signInResponse != null && signInResponse.statusCode == ResponseStatus.DATA_FOUND.code
        ) {
            val validationViewModel =
                com.miriria.validation.UserValidationActivity.getValidationViewModel(activity)
            validationViewModel.saveLogin(true)
            validationViewModel.saveAccessToken(signInResponse.data.token)
            validationViewModel.saveUserDetails(
                UserDataInfo(
                    signInResponse.data.userid,
                    signInResponse.data.fullName,
                    signInResponse.data.userName,
                    signInResponse.data.email,
                    signInResponse.data.profileImageUrl,
                    true,
                    false,
                    verified = signInResponse.data.verified
                )
            )

            // creator == true maps a null creator to false.
            com.miriria.validation.UserValidationActivity.getCreatorState(activity).value =
                signInResponse.data.creator == true
        }
        LoadingDialog.dismiss()
        val intent =
            Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("deeplink", activity.intent.getStringExtra("deeplink"))
                .setData(Uri.parse(activity.getString(R.string.deeplink_path).prefixWithPackage(
                    com.miriria.validation.UserValidationActivity.getActivityStateLiveData(activity).value!!.appConfig.appContext)))
                .setPackage(activity.packageName)
        activity.startActivity(intent)
        // The response is passed on so that the delayed step can tell success from failure again.
        activity.lifecycleScope.launch { skipLoginResult(activity, signInResponse) }
    }

    private suspend fun skipLoginResult(
        activity: com.miriria.validation.UserValidationActivity,
        signInResponse: SignInResponse?
    ) {
        // The one-second delay runs after startActivity, so the session is cleared and the
        // activity finished only after the deeplink intent has been started.
        kotlinx.coroutines.delay(1000L)
        com.miriria.validation.UserValidationActivity.clearSession(activity)
        if (signInResponse != null && signInResponse.statusCode == ResponseStatus.DATA_FOUND.code
        ) {
            val state =
                com.miriria.validation.UserValidationActivity.getActivityStateLiveData(activity).value!!
            val sdkInitCallBack = state.appConfig.SDKInitCallBack
            if (sdkInitCallBack != null) {
                // The SDK is told that authentication succeeded only when an SDKInitCallBack was
                // configured; otherwise nothing is reported.
                sdkInitCallBack.onInitResult(SdkAuthFlag.SDK_AUTH.flag(true), null)
                Logger2.getLogger("MiriRiaInitializer").log("")
            }
        } else {
            // Failure, including a null response, shows a generic sign-in error before the
            // activity finishes.
            com.miriria.validation.UserValidationActivity.showSignInError(activity,
                false,
                ApiException("Error", "Unable to login user")
            )
        }
        activity.finish()
    }

    /**
     * Used when there was no email to sign in with: it waits one second, clears the session and
     * finishes, with no SDK callback and no error.
     */
    private suspend fun skipLoginTimeout(activity: com.miriria.validation.UserValidationActivity) {
        kotlinx.coroutines.delay(1000L)
        com.miriria.validation.UserValidationActivity.clearSession(activity)
        activity.finish()
    }
}

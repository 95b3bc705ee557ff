/*
 * Validates the SDK's project keys and then hands off to the next screen. onCreate shows the
 * loading dialog and starts ValidateProjectCoroutine. fetchProjectValidation builds the signed
 * request that coroutine uses, and handleValidationResult decides the outcome. Acceptance marks
 * the config as validated, applies the returned view state, reports success and runs one of two
 * launch flows. Refusal dismisses the loading dialog, reports failure and shows a dialog that ends
 * the activity. The companion's static functions give those flow and coroutine classes access to
 * the activity's view model, config, device info, live data and screen changes.
 */
package com.miriria.validation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.R
import app.bindingadapters.prefixWithPackage
import app.bindingadapters.signRequest
import app.config.UserSettings
import app.loading.LoadingDialog
import app.prefs2.SessionPreferences
import app.validation.SkipLoginForAppFlow
import app.validation.UserValidationLaunchFlow
import app.validation2.SendSuccessEventCoroutine
import app.validation2.SkipLoginCoroutine
import app.validation2.ValidateProjectCoroutine
import app.validation2.ViewStateCoroutine
import com.app.usecase.config.UserInfoAutoSignIn
import com.miriria.domain.entities.userValidation.UserValidationRequest
import config.ActivityState
import device.AndroidDeviceInformationStorage
import error.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import sdk.SdkAuthFlag
import status.ResponseStatus
import validation.viewmodel.ValidationViewModel

/**
 * The SDK's entry screen: checks the project key pair (extras "apiKey" and "secretKey") with the
 * SDK backend, stores the session it grants, then continues the launch (UserValidationLaunchFlow,
 * SkipLoginForAppFlow). A refused key is shown in an error dialog and reported through the host's
 * SdkInitCallback.
 */
class UserValidationActivity : AppCompatActivity() {
    /**
     * The validation view model; it both sends the validation request and holds the session store
     * that clearSession clears.
     */
    internal val userPreferences: ValidationViewModel by viewModel()
    internal val sessionPreferencesDelegate: Lazy<SessionPreferences> = inject()
    internal val appSettingsDelegate: Lazy<UserSettings> = inject()
    internal val appSettings: UserSettings get() = appSettingsDelegate.value
    /**
     * The config registered under "config_module"; its settings carry the validated and skip-login
     * flags, the host callback and the app context.
     */
    internal val configDelegate: Lazy<ActivityState> = inject(named("config_module"))
    internal val deviceInfoProvider: AndroidDeviceInformationStorage by inject(named("device_information"))

    /**
     * Seeded with the config in onCreate and exposed only through getActivityStateLiveData.
     */
    private val activityState = MutableLiveData<ActivityState>()
    private val creatorState = MutableLiveData<Boolean>()
    /**
     * Set through showStoryRing and read back through getFeedPageSize.
     */
    private var isVerticalFormat: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityState.value = configDelegate.value
        // Stays up until refuse or onValidationComplete dismisses it.
        LoadingDialog.show(this)
        val apiKey = intent.getStringExtra("apiKey").orEmpty()
        val secretKey = intent.getStringExtra("secretKey").orEmpty()
        // A missing or empty key fails at once, with no request, and takes the same refusal path:
        // dialog and a failure report.
        if (apiKey.isEmpty() || secretKey.isEmpty()) {
            handleValidationResult(ValidationResult.Failure(ApiException("Exception", "API or Secret Key is null or Empty")))
            return
        }
        // Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { ValidateProjectCoroutine(this@UserValidationActivity, apiKey, secretKey).validateProject(this) }
    }

    /** Signs the key pair and asks the SDK backend to validate it (GET v1/sdk/initialize). */
    internal suspend fun fetchProjectValidation(projectKey: String, projectId: String): Flow<ValidationResult> {
        // One timestamp string is used both in the signature and as requestTimeStamp, so the two
        // always agree.
        val timestamp = System.currentTimeMillis().toString()
        val request = UserValidationRequest(
            accessToken = projectKey.signRequest(timestamp, projectId),
            sdkVersion = deviceInfoProvider.sdkVersion,
            appPlatform = deviceInfoProvider.osId,
            requestTimeStamp = timestamp,
            deviceId = deviceInfoProvider.getUniqueIdentifier(),
            apiKey = projectKey,
        )
        // The request is signed with projectKey, and projectKey is also sent as the request's
        // apiKey.
        return userPreferences.validateUser(request)
    }

    /**
     * Only the DATA_FOUND status counts as acceptance. A success with any other code, and any
     * failure, is a refusal. A failure that is not an ApiException is wrapped with its message (""
     * when null), and other result types are ignored.
     */
    internal fun handleValidationResult(result: ValidationResult) {
        when (result) {
            is ValidationResult.Success -> {
                if (result.userValidation.statusCode == ResponseStatus.DATA_FOUND.code) {
                    // The validated flag is set before the coroutine starts, so it holds even
                    // while the later steps run.
                    configDelegate.value.settings.isSDKValidated = true
                    lifecycleScope.launch {
                        // Order: apply the returned view state, tell the host the keys are valid,
                        // then pick the launch flow.
                        ViewStateCoroutine(this@UserValidationActivity, result.userValidation.data)()
                        sendValidationResult(true, null)
                        continueLaunch()
                    }
                } else {
                    refuse(ApiException("Error", "API or Secret Key is not valid"))
                }
            }
            is ValidationResult.Failure -> refuse(
                result.throwable as? ApiException ?: ApiException("Error", result.throwable.message.orEmpty())
            )
            else -> Unit
        }
    }

    /**
     * The loading dialog goes first, so the error dialog is not covered by it.
     */
    private fun refuse(error: ApiException) {
        LoadingDialog.dismiss()
        sendValidationResult(false, error)
        showErrorDialog(this, error)
    }

    private suspend fun continueLaunch() {
        // The config's skip flag picks SkipLoginForAppFlow; otherwise the regular launch flow
        // runs.
        if (configDelegate.value.settings.isAuthSkip) {
            SkipLoginForAppFlow(this).run()
        } else {
            UserValidationLaunchFlow(this).run()
        }
    }

    /** Reports the key check's outcome to the host once through its SdkInitCallback. */
    internal fun sendValidationResult(isSuccess: Boolean, error: ApiException?) {
        // Sends nothing when the host registered no callback; the outcome is turned into a flag by
        // SDK_INIT.
        configDelegate.value.settings.SDKInitCallBack?.onInitResult(SdkAuthFlag.SDK_INIT.flag(isSuccess), error)
    }

    internal fun onValidationComplete() {
        LoadingDialog.dismiss()
    }

    /** The project's feed format (vertical story ring or not) as the backend reported it. */
    internal fun showStoryRing(isVertical: Boolean) {
        isVerticalFormat = isVertical
    }

    private fun openDeepLink() {
        // Targets only this app's package and runs in a new task. The data URI is the
        // deeplink_path resource prefixed through the app context, and the incoming "deeplink"
        // extra is passed on (null if absent).
        val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("deeplink", intent.getStringExtra("deeplink"))
            .setData(Uri.parse(getString(R.string.deeplink_path).prefixWithPackage(configDelegate.value.settings.appContext)))
            .setPackage(packageName)
        startActivity(intent)
        // The validation screen is closed once the next screen has been started.
        finish()
    }

    companion object {
        /**
         * Returns the vertical-format flag set by showStoryRing, not a size.
         */
        @JvmStatic
        fun getFeedPageSize(activity: UserValidationActivity): Boolean = activity.isVerticalFormat

        @JvmStatic
        fun getSkipLoginFlag(activity: UserValidationActivity): String =
            activity.intent.getStringExtra("skipLogin").orEmpty()

        @JvmStatic
        fun getActivityStateLiveData(activity: UserValidationActivity): LiveData<ActivityState> = activity.activityState

        @JvmStatic
        fun getValidationViewModel(activity: UserValidationActivity): ValidationViewModel = activity.userPreferences

        @JvmStatic
        fun getSignInInfo(activity: UserValidationActivity): UserInfoAutoSignIn =
            activity.configDelegate.value.settings.userDetailForAutoSign

        @JvmStatic
        fun getDeviceInfoStorage(activity: UserValidationActivity): AndroidDeviceInformationStorage = activity.deviceInfoProvider

        @JvmStatic
        fun getCreatorState(activity: UserValidationActivity): MutableLiveData<Boolean> = activity.creatorState

        /** Signs the stored session out: login flag, user, block lists, drafts and refresh token. */
        @JvmStatic
        fun clearSession(activity: UserValidationActivity) {
            // Each call runs on the validation view model; the steps do not depend on each other's
            // results.
            activity.userPreferences.apply {
                saveLogin(false)
                removeUserDetails()
                removeBlockedUser()
                removeBlockByUser()
                clearDraftPost()
                clearUserRefreshToken()
            }
        }

        @JvmStatic
        fun showErrorDialog(activity: UserValidationActivity, error: ApiException) {
            // The dialog cannot be cancelled and its only button finishes the activity, so the
            // error ends this screen.
            AlertDialog.Builder(activity)
                .setTitle(error.errorCode)
                .setMessage(error.errorMessage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
                .show()
        }

        @JvmStatic
        fun showSignInError(activity: UserValidationActivity, isCancelable: Boolean, error: ApiException) {
            // The host's callback receives isCancelable as the outcome flag; the message is
            // toasted and the screen stays open.
            activity.sendValidationResult(isCancelable, error)
            Toast.makeText(activity, error.errorMessage, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun openAuthenticatedApp(activity: UserValidationActivity) {
            // Runs SkipLoginCoroutine in the activity's lifecycle scope.
            activity.lifecycleScope.launch { SkipLoginCoroutine(activity)() }
        }

        @JvmStatic
        fun openLoginScreen(activity: UserValidationActivity) {
            activity.openDeepLink()
        }

        @JvmStatic
        fun openMainScreen(activity: UserValidationActivity) {
            // The success-event coroutine is started first; openDeepLink then starts the next
            // screen and finishes this one.
            activity.lifecycleScope.launch { SendSuccessEventCoroutine(activity)() }
            activity.openDeepLink()
        }
    }
}

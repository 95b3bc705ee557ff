/*
 * A WorkManager coroutine worker checks an SDK key pair from its input data and then re-validates
 * it, restores a session or just fetches config. It reports the outcome through the settings' init
 * callback. doWork compares "apiKey|isPaused" with the stored access token. A mismatch clears
 * session data and starts a signed validation request, whose result passes through
 * handleValidationResult into handleUserData and then on to config loading in handleConfigResult.
 * Follow-up work runs in detached coroutine scopes, so doWork returns success before that work
 * finishes, and every branch of doWork returns success.
 */
package com.miriria.validation.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bindingadapters.signRequest
import app.config.ConfigStore
import app.config.UserSettings
import app.prefs2.SessionPreferences
import com.app.usecase.config.UserInfoAutoSignIn
import app.user.UserDataInfo
import com.miriria.domain.entities.userValidation.Data
import com.miriria.domain.entities.userValidation.UserValidationRequest
import com.miriria.validation.ValidationResult
import status.ResponseStatus
import device.AndroidDeviceInformationStorage
import error.ApiException
import feedstate.FeedState
import config.ActivityState
import sdk.SdkAuthFlag
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import logging.Logger
import validation.viewmodel.ValidationViewModel
import config.ConfigState as ConfigResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValidationService(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params), KoinComponent {
    /**
     * Reset at the start of each doWork; sendInitCallBack sets it before launching, so only the
     * first call in a run reaches the callback.
     */
    private var initCallbackSent = false

    /**
     * Resolved through getKoin().get on first use with no qualifier; every persistence and network
     * call below goes through getSession, which reads this value.
     */
    private val sessionRepository: Lazy<ValidationViewModel> = lazy {
        getKoin().get<ValidationViewModel>()
    }
    private val deviceInfo: Lazy<AndroidDeviceInformationStorage> = inject(named("device_information"))
    private val configModule: Lazy<ActivityState> = inject(named("config_module"))
    /**
     * Resolves the same UserSettings type as userSettings but through getKoin().get; here it only
     * supplies getUser for the name and email comparisons in doWork.
     */
    private val userRepository: Lazy<UserSettings> = lazy {
        getKoin().get<UserSettings>()
    }
    private val userSettings: Lazy<UserSettings> = inject()
    private val authStore: Lazy<SessionPreferences> = inject()
    private val configStore: Lazy<ConfigStore> = lazy {
        getKoin().get<ConfigStore>()
    }
    /**
     * doWork sets this to the input value or an empty string, so later reads see null only before
     * the first run; it is embedded in every "apiKey|isPaused" project key.
     */
    private var apiKey: String? = null


    fun getSession() : ValidationViewModel = sessionRepository.value

    /**
     * Returns at once; a new IO scope collects the session's config flow and hands each emission
     * to handleConfigResult, outside the worker's own lifecycle.
     */
    fun getConfigData() {
        Logger.log("ValidationService ->call Config")
        CoroutineScope(Dispatchers.IO).launch {
            sessionFlow().onEach { result -> handleConfigResult(result) }.launchIn(this)
        }
    }

    /**
     * A reference captured in doWork; clearSession replaces the settings field with a fresh
     * instance but leaves this reference as it was.
     */
    private var userDetail: UserInfoAutoSignIn? = null

    /**
     * The project-id flag is true only for a non-empty key; for key "abc" with isPaused false the
     * saved project key is "abc|false".
     */
    private suspend fun updateApiKeyState() = withContext(Dispatchers.IO) {
        authStore.value.setProjectId(apiKey?.isNotEmpty() == true)
        getSession().saveProjectKey("${apiKey.orEmpty()}|${FeedState.isPaused}")
    }

    /**
     * With auto-sign-in details present, the session is rebuilt from them without a network
     * validation, the callback receives the current isSDKValidated value and config is fetched;
     * otherwise it validates with null keys, which signRequest receives as empty strings.
     */
    private suspend fun refreshUserSession() = withContext(Dispatchers.IO) {
        authStore.value.let { authRepo ->
            val userInfo = userDetail
            if (userInfo != null) {
                getSession().apply {
                    saveLogin(true)
                    saveUserDetails(
                        UserDataInfo(
                            email = userInfo.email,
                            fullName = userInfo.fullName,
                        )
                    )
                    saveProjectKey("${apiKey.orEmpty()}|${FeedState.isPaused}")
                }
                authRepo.setProjectId(apiKey?.isNotEmpty() == true)
                configModule.value.settings.SDKInitCallBack?.onInitResult(
                    SdkAuthFlag.SDK_INIT.flag(configModule.value.settings.isSDKValidated), null
                )
                getConfigData()
                logInitStatus(true)
            } else {
                validateApiKey(null, null)
            }
        }
    }

    private suspend fun autoSignIn() {
    }

    /**
     * Runs the network validation on IO and passes its untyped result to handleValidationResult.
     */
    private suspend fun validateApiKey(secretKey: String?, apiKey: String?) = withContext(Dispatchers.IO) {
        handleValidationResult(validateUser(secretKey, apiKey))
    }

    private fun logInitStatus(isSuccess: Boolean) {
    }


    /**
     * Writes isSDKValidated before invoking the callback so code reading the setting from the
     * callback sees the reported outcome.
     */
    fun sendInitCallBack(isSuccess: Boolean, error: ApiException?) {
        if (!initCallbackSent){
            initCallbackSent=true
            CoroutineScope(Dispatchers.Default).launch {
                configModule.value.settings.isSDKValidated = isSuccess
                configModule.value.settings.SDKInitCallBack?.onInitResult(
                    SdkAuthFlag.SDK_INIT.flag(isSuccess),
                    error
                )
            }
        }
    }
    /**
     * Both keys must be non-empty. A changed key forces re-validation. An unchanged key branches
     * on isTrackingEnabled and then isAuthSkip to either restore state or re-validate.
     */
    override suspend fun doWork(): Result {
        Logger.log("ValidationService is running now")
        val secretKey = inputData.getString("secretKey")
        apiKey = inputData.getString("apiKey").orEmpty()
        Logger.log("ValidationService ->" )
        initCallbackSent = false
        userDetail = configModule.value.settings.userDetailForAutoSign
        if (!secretKey.isNullOrEmpty() && !apiKey.isNullOrEmpty()) {
            Logger.log("ValidationService -> apiKey not empty" )
            // The stored access token is compared with the same "apiKey|isPaused" form that
            // saveProjectKey writes, so a change in either part counts as a new key.
            if ("$apiKey|${FeedState.isPaused}" != authStore.value.accessToken.orEmpty()){
                Logger.log("ValidationService -> new api key hti validation" )
                CoroutineScope(Dispatchers.IO).launch {
                    updateApiKeyState()
                }
                // Runs synchronously while updateApiKeyState is still running on its own
                // coroutine, so the order of their writes is not fixed.
                clearSession()
                CoroutineScope(Dispatchers.IO).launch {
                    validateApiKey(secretKey,apiKey)
                }
                return Result.success()
            }
            Logger.log("ValidationService -> apiKey not changed" )
            // When tracking is enabled and auth skip is off, the session restore is launched while
            // getConfigData and sendInitCallBack below run at once, so the callback may already
            // have fired when refreshUserSession invokes it directly.
            if (authStore.value.isTrackingEnabled){
                Logger.log("ValidationService -> not login user" )
                // not login user check for auth skip
                if (configModule.value.settings.isAuthSkip){
                    Logger.log("ValidationService -> isAuthSkip true" )
                    if (userDetail?.email != userRepository.value.getUser()?.email){
                        Logger.log("ValidationService -> email Changed" )
                    }else if (userDetail?.fullName != userRepository.value.getUser()?.fullName){
                        Logger.log("ValidationService -> fullName Changed" )
                    }
                    // In this branch the name comparisons above only log; config is fetched and
                    // success is reported either way.
                    getConfigData()
                    sendInitCallBack(true, null)
                    return Result.success()
                }else{
                    Logger.log("ValidationService -> isAuthSkip false" )
                    FeedState.isPaused
                    CoroutineScope(Dispatchers.Default).launch {
                        refreshUserSession()
                    }
                }
                getConfigData()
                sendInitCallBack(true, null)
                return Result.success()
            } else{
                // With tracking disabled and auth skip on, the session is cleared and the key pair
                // is validated again even though the key matched.
                if (configModule.value.settings.isAuthSkip){
                    if ("$apiKey|${FeedState.isPaused}" != authStore.value.accessToken.orEmpty()){
                        CoroutineScope(Dispatchers.IO).launch {
                            updateApiKeyState()
                        }
                    }
                    clearSession()
                    CoroutineScope(Dispatchers.IO).launch {
                        validateApiKey(secretKey,apiKey)
                    }
                    return Result.success()
                }else{
                    // Marked validated without a network call because the stored key already
                    // matches.
                    configModule.value.settings.isSDKValidated = true
                    getConfigData()
                    sendInitCallBack(true, null)
                    return Result.success()
                }
            }
        }else{
            // An empty or missing key also returns success; the failure goes only to the init
            // callback.
            Logger.log("ValidationService -> apiKey empty error" )
            sendInitCallBack(false, ApiException("Exception", "API or Secret Key is null or Empty"))
            return Result.success()
        }
    }
    private fun sessionFlow(): Flow<ConfigResult> {
        return getSession().getConfigData()
    }

    /**
     * The signature combines the api key, the current millisecond timestamp and the secret, and
     * the same timestamp is sent so the two can be checked together; the result type is left open
     * and is narrowed in handleValidationResult.
     */
    private suspend fun validateUser(secretKey: String?, apiKey: String?): Any {
        val uniqueIdentifier = deviceInfo.value.getUniqueIdentifier()
        val timestamp = System.currentTimeMillis().toString()
        val signature = apiKey.orEmpty().signRequest(timestamp, secretKey.orEmpty())
        val request = UserValidationRequest(
            accessToken = signature,
            sdkVersion = deviceInfo.value.sdkVersion,
            appPlatform = deviceInfo.value.osId,
            requestTimeStamp = timestamp,
            deviceId = uniqueIdentifier,
            apiKey = apiKey.orEmpty()
        )
        return getSession().validateUser(request)
    }

    /**
     * Tokens are stored first. When tracking is enabled, the user refresh token is cleared and no
     * user details are saved. Otherwise the refresh token and user details are saved, with
     * fullName joined by a space, so missing names give " ". Config is then requested.
     */
    private suspend fun handleUserData(data: Data?) = withContext(Dispatchers.IO) {
        getSession().apply {
            saveAccessToken(data?.accessToken.orEmpty())
            saveRefreshAccessToken(data?.guestToken.orEmpty())
            saveLogin(true)
            if(authStore.value.isTrackingEnabled){
                clearUserRefreshToken()
            }else{
                authStore.value.refreshToken?.let { saveUserRefreshToken(it) }
                saveUserDetails(
                    UserDataInfo(
                        email = data?.userEmail.orEmpty(),
                        fullName = "${data?.userFirstName.orEmpty()} ${data?.userLastName.orEmpty()}",
                        userId = data?.userId.orEmpty()
                    )
                )
            }
            saveProjectKey("${apiKey.orEmpty()}|${FeedState.isPaused}")
        }
        authStore.value.setProjectId(apiKey?.isNotEmpty() == true)
        configModule.value.settings.SDKInitCallBack?.onInitResult(
            SdkAuthFlag.SDK_INIT.flag(configModule.value.settings.isSDKValidated),
            null
        )
        getConfigData()
        logInitStatus(true)
    }

    /**
     * Success and Failure differ only in whether the config is stored; both either start
     * autoSignIn (auth skip) or report success, then rewrite the project key. Other results are
     * only logged.
     */
    private fun handleConfigResult(result: ConfigResult) {
        when {
            result is ConfigResult.Success -> {
                configStore.value.setConfig(result.response.configResultData)
                if (configModule.value.settings.isAuthSkip){
                    CoroutineScope(Dispatchers.IO).launch {
                        autoSignIn()
                    }
                }else{
                    sendInitCallBack(true, null)
                }
                getSession().saveProjectKey("${apiKey.orEmpty()}|${FeedState.isPaused}")
                Logger.log("Config %s", result.response.statusMessage)
            }


            result is ConfigResult.Failure -> {
                Logger.log("Config Failure")
                if (configModule.value.settings.isAuthSkip){
                    CoroutineScope(Dispatchers.IO).launch {
                        autoSignIn()
                    }
                }else {
                    sendInitCallBack(true, null)
                }
                getSession().saveProjectKey("${apiKey.orEmpty()}|${FeedState.isPaused}")
            }
            else -> {
                Logger.log("Config unknwon error")
            }
        }
    }

    /**
    * Handle Validation Result
     */
    private fun handleValidationResult(result: Any?) {
        when {
            result is ValidationResult.Success -> {
                val validationResult = result.userValidation
                if (validationResult.statusCode == ResponseStatus.DATA_FOUND.code) {
                    CoroutineScope(Dispatchers.IO).launch {
                        handleUserData(validationResult.data)
                    }
                } else {
                    sendInitCallBack(
                        false,
                        ApiException("Error", "API or Secret Key is not valid")
                    )
                }
            }
            result is ValidationResult.Failure -> {
                sendInitCallBack(
                    false,
                    ApiException("Error", (result.throwable.message.orEmpty()))
                )
            }
        }
    }

    /**
     * Calls sendInitCallBack from a Default-dispatcher coroutine, which itself launches another
     * one.
     */
    private fun reportResult(isSuccess: Boolean, error: ApiException?) {
        CoroutineScope(Dispatchers.Default).launch {
            sendInitCallBack(isSuccess, error)
        }
    }

    /**
     * Besides the session's stored user data, this resets the settings' auto-sign-in details to an
     * empty instance.
     */
    private fun clearSession() {
        getSession().apply {
            saveLogin(false)
            configModule.value.settings.userDetailForAutoSign = UserInfoAutoSignIn()
            removeUserDetails()
            removeBlockedUser()
            removeBlockByUser()
            clearDraftPost()
            clearUserRefreshToken()

        }
    }
}

/*
 * Coordinates SDK sign-in: authenticateUser checks the validated-SDK flag, then blocks on the
 * sign-in use case's flow, and AuthResultCollector routes each result through handleSignInResponse
 * and launchSignInFlow before reporting to the caller. Dependencies are resolved lazily from Koin
 * on first use. A response with the found status and a non-empty token writes tokens, login state,
 * user data, block lists and preference flags, and handleSignInResponse stores nothing for any
 * other response.
 */
package signin

import app.sdk.SdkGuard
import com.miriria.domain.entities.signin.SignInInfo
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.domain.entities.signin.SignInResponse
import config.ActivityState
import contact.ContactRepository
import device.DeviceRepository
import dispatch.DispatchProvider
import kotlinx.coroutines.runBlocking
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import app.prefs2.SessionPreferences
import app.usecase.profile.ChangePasswordUseCase
import app.usecase.profile.DeleteAccountUseCase
import app.usecase.profile.SaveBlockUserIdListUseCase
import profile.SaveBlockedByUserIdListUseCase
import com.app.usecase.user.SaveAccessTokenUseCase as SaveAccessTokenUseCaseRunner
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import com.app.usecase.user.SaveUserLoginUseCase as SaveUserLoginUseCaseRunner
import com.app.usecase.user.SaveUserRefreshTokenUseCase as SaveUserRefreshTokenUseCaseRunner
import app.config.UserSettings
import app.usecase.signup.SignUpUseCase
import status.ResponseStatus
import storage.DeviceStore
import app.user.UserDataInfo
import app.usecase.signin.SaveUserDataSuspend

internal open class UserAuthenticationInteractor : SdkGuard() {

    /**
     * Each inject returns a Lazy, so the lookup happens on first .value access, and a missing Koin
     * definition fails there rather than at construction.
     */
    private val signInUseCase = inject<SignInUseCase>(SignInUseCase::class.java)
    private val authRepository = inject<SignUpUseCase>(SignUpUseCase::class.java)
    private val contactRepository = inject<ContactRepository>(ContactRepository::class.java)
    private val deviceRepository = inject<DeviceRepository>(DeviceRepository::class.java)
    private val tokenHandler = inject<SaveAccessTokenUseCaseRunner>(SaveAccessTokenUseCaseRunner::class.java)
    private val sessionHandler = inject<SaveUserLoginUseCaseRunner>(SaveUserLoginUseCaseRunner::class.java)
    private val dispatchProvider = inject<DispatchProvider>(DispatchProvider::class.java)
    private val userStore = inject<SaveUserDataUseCaseRunner>(SaveUserDataUseCaseRunner::class.java)
    private val blockedUserStore = inject<SaveBlockUserIdListUseCase>(SaveBlockUserIdListUseCase::class.java)
    private val blockedByUserStore = inject<SaveBlockedByUserIdListUseCase>(SaveBlockedByUserIdListUseCase::class.java)
    private val notificationStore = inject<ChangePasswordUseCase>(ChangePasswordUseCase::class.java)
    private val profileStore = inject<DeleteAccountUseCase>(DeleteAccountUseCase::class.java)
    private val deviceStore = inject<DeviceStore>(DeviceStore::class.java)
    private val accessTokenStore = inject<SaveUserRefreshTokenUseCaseRunner>(SaveUserRefreshTokenUseCaseRunner::class.java)
    /**
     * Resolved under the named qualifier, so it needs a definition registered under that name, not
     * the default ActivityState binding.
     */
    private val configProvider = inject<ActivityState>(ActivityState::class.java, named("config_module"))
    private val analyticsTracker = inject<UserSettings>(UserSettings::class.java)
    private val sdkValidator = inject<SessionPreferences>(SessionPreferences::class.java)

    private val config get() = configProvider.value
    internal val userStoreInstance get() = userStore.value
    private val signInUseCaseInstance get() = signInUseCase.value

    // Stores tokens, user data and block lists after a successful sign-in with a token.
    suspend fun handleSignInResponse(signInResponse: SignInResponse) {
        // Only the DATA_FOUND status code is handled; every other code falls through the when
        // without storing anything.
        when (signInResponse.statusCode) {
            ResponseStatus.DATA_FOUND.code -> {
                val token = signInResponse.data.token
                // An empty token skips every write below, so a DATA_FOUND response without a token
                // leaves stored state unchanged.
                if (token.isNotEmpty()) {
                    tokenHandler.value.execute(signInResponse.data.token)
                    // The writes run in order: token, login flag, tracking flag, then access
                    // token. If any step throws, the later ones are not done.
                    sessionHandler.value.execute(true)
                    sdkValidator.value.isTrackingEnabled = true
                    accessTokenStore.value.execute(signInResponse.data.accessToken)

                    // The unnamed positional false fills the parameter that follows
                    // isUserLoggedIn.
                    val user = UserDataInfo(
                        userId = signInResponse.data.userid,
                        fullName = signInResponse.data.fullName,
                        userName = signInResponse.data.userName,
                        email = signInResponse.data.email,
                        profileImageUrl = signInResponse.data.profileImageUrl,
                        isUserLoggedIn = true,
                        false,
                        verified = signInResponse.data.verified
                    )
                    userStore.value.execute(user)
                    blockedByUserStore.value.execute(signInResponse.data.blockedByUser)
                    blockedUserStore.value.execute(signInResponse.data.blockedUser)

                    val isCreator = signInResponse.data.creator
                    // The == true comparison sets the flag only when creator is exactly true;
                    // false, or null for a nullable value, clears it.
                    analyticsTracker.value.isNotificationEnabled = isCreator == true
                }

            }
        }

    }

    fun launchSignInFlow(signInInfo: SignInInfo,verified:Boolean) {
        // runBlocking holds the calling thread until SaveUserDataSuspend, which is built with this
        // interactor and invoked at once, completes.
        runBlocking {
            SaveUserDataSuspend(
                signInInfo,
                verified,
                this@UserAuthenticationInteractor
            )()
        }
    }

    fun authenticateUser(
        req: SignInReq,
        onResponse: (Throwable?, SignInResponse?, String?) -> Unit
    ) {
        // The flag is read from the named config on every call, so no request is sent until it
        // becomes true.
        if (config.sdkConfig.isSDKValidated) {
            // Blocks the caller until the flow completes, so onResponse has already run on this
            // thread by the time authenticateUser returns.
            runBlocking {
                signInUseCaseInstance.execute(req).collect(
                    AuthResultCollector(
                        userAuthenticationInteractor = this@UserAuthenticationInteractor,
                        callback = onResponse
                    )
                )
            }
        } else {
            // Reports the unvalidated SDK through the same callback shape, with no response and no
            // third value.
            onResponse(
                Throwable("SDK is not validated. Please validate the SDK with API and Secret Key"),
                null,
                null
            )
        }

    }
}

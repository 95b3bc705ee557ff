/*
 * Connects callers to a set of persistence use cases and to three remote lookups. Each save,
 * remove or clear method passes one value to one injected store. The plain methods block the
 * calling thread with runBlocking, while the suspend ones run inside the caller's coroutine. In
 * both forms viewModelScope.apply only supplies a receiver and starts no coroutine of its own.
 * validateUser, getConfigData and getMetaIds each build a fresh MutableStateFlow, launch
 * collection of a repository flow in viewModelScope, and return that flow at once so callers can
 * watch results arrive. The class holds no mutable fields, so separate calls share no state here.
 */
package validation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.usecase.MetaIdsUseCase
import app.usecase.profile.ClearDraftVideosUseCase
import profile.SaveBlockedByUserIdListUseCase as SaveBlockByUserUseCase
import app.usecase.profile.SaveBlockUserIdListUseCase
import com.app.usecase.user.SaveAccessTokenUseCase as SaveAccessTokenUseCaseRunner
import com.app.usecase.user.SaveClientIdUseCase as SaveClientIdUseCaseRunner
import com.app.usecase.user.SaveCountryUseCase as SaveCountryUseCaseRunner
import com.app.usecase.user.SaveGuestTokenUseCase as SaveGuestTokenUseCaseRunner
import com.app.usecase.user.SaveLanguageUseCase as SaveLanguageUseCaseRunner
import com.app.usecase.user.SaveProjectIdentifierUseCase as SaveProjectIdentifierUseCaseRunner
import com.app.usecase.user.SaveRefreshTokenUseCase as SaveRefreshTokenUseCaseRunner
import com.app.usecase.user.SaveUserDataUseCase as SaveUserDataUseCaseRunner
import app.user.UserDataInfo
import com.app.usecase.user.SaveUserLoginUseCase as SaveUserLoginUseCaseRunner
import com.app.usecase.user.SaveUserRefreshTokenUseCase as SaveUserRefreshTokenUseCaseRunner
import cache.CacheClearer
import cache.FeedCache
import com.miriria.domain.entities.feed.MetaIds
import com.miriria.domain.entities.feed.MetaIdsReqDto
import com.miriria.domain.entities.feed.config.ConfigResponse
import com.miriria.domain.entities.userValidation.UserValidationRequest
import com.miriria.domain.entities.userValidation.UserValidationResponse
import com.miriria.validation.ValidationResult
import config.ConfigState
import configuration.ConfigRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import metaids.MetaIdsState
import session.SaveInitializationTimeUseCase
import session.ValidationRepository

class ValidationViewModel(
        private val validationRepository: ValidationRepository,
        private val guestTokenStore: SaveGuestTokenUseCaseRunner,
        private val refreshTokenStore: SaveRefreshTokenUseCaseRunner,
        private val accessTokenStore: SaveAccessTokenUseCaseRunner,
        private val loginStore: SaveUserLoginUseCaseRunner,
        private val userDetailsStore: SaveUserDataUseCaseRunner,
        private val configRepository: ConfigRepository,
        private val clientIdStore: SaveClientIdUseCaseRunner,
        private val userRefreshTokenStore: SaveUserRefreshTokenUseCaseRunner,
        private val draftPostStore: ClearDraftVideosUseCase,
        private val blockByUserStore: SaveBlockByUserUseCase,
        private val blockedUserStore: SaveBlockUserIdListUseCase,
        private val metaIdsRepository: MetaIdsUseCase,
        private val cacheClearer: CacheClearer,
        private val initializationTimeStore: SaveInitializationTimeUseCase,
        private val projectKeyStore: SaveProjectIdentifierUseCaseRunner,
        private val countryStore: SaveCountryUseCaseRunner,
        private val languageStore: SaveLanguageUseCaseRunner,
        private val feedCache: FeedCache,
) : ViewModel() {

    /**
     * runBlocking keeps the calling thread waiting until accessTokenStore.execute finishes, so the
     * token has been handed over by the time this method returns. The same blocking pattern is
     * used by every non-suspend save and clear method below.
     */
    fun saveAccessToken(token: String) {
        runBlocking {
            viewModelScope.apply {
                accessTokenStore.execute(token)
            }
        }
    }

    fun saveLogin(isLoggedIn: Boolean) {
        runBlocking {
            viewModelScope.apply {
                loginStore.execute(isLoggedIn)
            }
        }
    }

    fun saveUserDetails(userDetails: UserDataInfo) {
        runBlocking {
            viewModelScope.apply {
                userDetailsStore.execute(userDetails)
            }
        }

    }

    fun removeUserDetails() {
        runBlocking {
            viewModelScope.apply {
                // Clearing works by overwriting the stored details with a default-constructed
                // UserDataInfo, through the same store that saveUserDetails writes to.
                userDetailsStore.execute(UserDataInfo())
            }
        }
    }

    /**
     * Because this is a suspend function, the store call runs in the caller's coroutine and
     * follows that coroutine's cancellation; apply does not move the work into viewModelScope.
     */
    suspend fun saveRefreshAccessToken(token : String) {
        viewModelScope.apply {
            refreshTokenStore.execute(token)
        }

    }

    suspend fun saveGuestToken(token: String) {
        viewModelScope.apply {
            guestTokenStore.execute(token)
        }
    }

    fun ignoreLanguageUpdate(language: String){
        // Ignore
    }

    /**
     * Only a true argument reaches the cache, as feedCache.execute(true); false returns without
     * doing anything.
     */
    suspend fun clearFeed(basedOnAuthorization:Boolean) {
        viewModelScope.apply {
            if (basedOnAuthorization) {
                feedCache.execute(true)
            }
        }
    }

    fun removeBlockByUser() {
        runBlocking {
            viewModelScope.apply {
                // Removal saves an empty list, whereas saveBlockByUser passes the caller's list
                // through unchanged, including null.
                blockByUserStore.execute(listOf())
            }
        }
    }

    suspend fun saveBlockByUser(blockedBy: List<String>?) {
        viewModelScope.apply {
            blockByUserStore.execute(blockedBy)
        }
    }

    suspend fun saveBlockedUser(blockedUser: List<String>?) {
        viewModelScope.apply {
            blockedUserStore.execute(blockedUser)
        }
    }

    fun saveProjectKey(projectKey: String) {
        runBlocking {
            viewModelScope.apply {
                projectKeyStore.execute(projectKey)
            }

        }
    }

    fun saveCountry(country: String) {
        runBlocking {
            viewModelScope.apply {
                countryStore.execute(country)
            }

        }
    }

    fun saveLanguage(value: String){
        runBlocking {
            viewModelScope.apply {
                languageStore.execute(value)
            }

        }
    }

    fun clearUserRefreshToken(){
        runBlocking {
            viewModelScope.apply {
                // Uses the same store as saveUserRefreshToken, so it replaces whatever token was
                // saved there before.
                userRefreshTokenStore.execute("")
            }
        }
    }

    fun saveUserRefreshToken(token: String) {
        runBlocking {
            viewModelScope.apply {
                userRefreshTokenStore.execute(token)
            }
        }
    }

    fun removeBlockedUser() {
        runBlocking {
            viewModelScope.apply {
                // Mirrors removeBlockByUser but targets blockedUserStore, which saveBlockedUser
                // also writes through.
                blockedUserStore.execute(listOf())
            }
        }
    }

    fun clearDraftPost() {
        runBlocking {
            viewModelScope.apply {
                draftPostStore.execute()
            }
        }
    }

    /**
     * The store call runs directly in the caller's coroutine, just as in the other suspend savers.
     */
    suspend fun saveClientId(clientId: String) {
        //store clientId
        viewModelScope.apply {
            clientIdStore.execute(clientId)
        }
    }

    fun saveInitializationTime(initializationTime: Long) {
        // Blocks until initializationTimeStore has received the Long value, like the other
        // runBlocking savers.
        runBlocking { viewModelScope.apply { initializationTimeStore.execute(initializationTime) } }
    }

    fun logout() {
        // The login flag is set to false first and the user details are reset second; both calls
        // block, so both have completed when logout returns.
        saveLogin(false)
        removeUserDetails()
    }

    fun validateUser(request: UserValidationRequest): MutableStateFlow<ValidationResult> {
        // The flow is created as Idle and then set to Empty before it is returned, so Idle can
        // never be observed and the first value any collector sees is Empty.
        val responseLiveData = MutableStateFlow<ValidationResult>(ValidationResult.Idle)
        responseLiveData.value = ValidationResult.Empty
        // Collection runs in viewModelScope, so it stops when the view model is cleared. The flow
        // is returned before any repository result arrives, and each call starts its own
        // independent request and flow.
        viewModelScope.launch {
            validationRepository.execute(request).collect(
                    object : FlowCollector<Result2<UserValidationResponse>> {
                        override suspend fun emit(state: Result2<UserValidationResponse>) {
                            // Each Result2 replaces the current value. Because a StateFlow keeps
                            // only the latest value, a slow collector can miss intermediate
                            // results, and a result equal to the current value is not emitted
                            // again.
                            when (state) {

                                is Result2.Success -> {
                                    val validationData = state.value
                                    // For example, a Success carrying a response r sets the value
                                    // to ValidationResult.Success(r), which replaces Empty.
                                    responseLiveData.value =
                                            ValidationResult.Success(validationData)
                                }
                                is Result2.Failure -> {
                                    // The exception is wrapped as-is in ValidationResult.Failure.
                                    // Collection goes on afterwards, so a later Success from the
                                    // same flow would still overwrite it.
                                    responseLiveData.value =
                                            ValidationResult.Failure(state.exception)
                                }
                            }
                        }

                    }
            )

        }

        return responseLiveData
    }

    fun getConfigData(): MutableStateFlow<ConfigState> {
        // The order is the reverse of validateUser: the flow starts as Loading and is set to Idle
        // at once, so observers see Idle until the first config result arrives.
        val configLiveData = MutableStateFlow<ConfigState>(ConfigState.Loading)
        configLiveData.value = ConfigState.Idle
        viewModelScope.launch {

            // The repository result is mapped the same way as in validateUser: Success becomes
            // ConfigState.Success and Failure becomes ConfigState.Failure.
            configRepository.execute("").collect(
                    object : FlowCollector<Result2<ConfigResponse>> {
                        override suspend fun emit(state: Result2<ConfigResponse>) {
                            when (state) {
                                is Result2.Success -> {
                                    val configResponse = state.value
                                    configLiveData.value = ConfigState.Success(configResponse)
                                }
                                is Result2.Failure -> {
                                    configLiveData.value = ConfigState.Failure(state.exception)
                                }
                            }

                        }
                    })
        }

        return configLiveData
    }

    fun getMetaIds(dto: MetaIdsReqDto): MutableStateFlow<MetaIdsState> {
        // Starts as Loading and is immediately set to Idle, so Idle is the value seen before the
        // first MetaIds result.
        val metaIdsLiveData = MutableStateFlow<MetaIdsState>(MetaIdsState.Loading)
        metaIdsLiveData.value = MetaIdsState.Idle
        viewModelScope.launch {

            // dto is passed unchanged to metaIdsRepository; each call to getMetaIds starts a
            // separate collection and returns a separate flow.
            metaIdsRepository.execute(dto).collect(
                object : FlowCollector<Result2<MetaIds>> {
                    override suspend fun emit(state: Result2<MetaIds>) {
                        when (state) {
                            is Result2.Success -> {
                                val configResponse = state.value
                                // The local value holds the MetaIds payload, which is wrapped in
                                // MetaIdsState.Success.
                                metaIdsLiveData.value = MetaIdsState.Success(configResponse)
                            }
                            is Result2.Failure -> {
                                // A failure replaces whatever value came before, so a later
                                // emission from the same flow can still turn it back into Success.
                                metaIdsLiveData.value = MetaIdsState.Failure(state.exception)
                            }
                        }

                    }
                })
        }

        return metaIdsLiveData
    }




}

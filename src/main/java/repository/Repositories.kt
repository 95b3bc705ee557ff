/*
 * A typealias adds no new type, so each name here and its target are one class to the compiler and
 * to lookups by type. A binding registered for either name is found by get() through the other.
 * Renaming or moving a target only needs the right-hand side changed.
 */
package repository

/**
 * The names module/DataModule binds the SDK's repositories under: each stands for the interface its
 * implementation serves, so the view models' and use cases' get() calls find the binding.
 */
typealias SignInSignUpRepoAlias = app.remote.api.AuthApi
typealias HashtagRepository = app.remote.api.HashtagDetailRepo
typealias ProfileRepository = app.remote.api.ProfileApi
typealias EventRepository = app.remote.api.EventApi
/**
 * This target comes from a use-case package, not from app.remote.api.
 */
typealias FirebaseTokenRepository = app.usecase.firebase.FirebaseRepository
typealias DownloadServiceRepository = app.remote.api.DownloadServiceRepository
typealias DraftVideoRepository = app.remote.api.DraftVideoRepository
typealias SdkRepository = app.remote.api.UserValidationApi
typealias CurationRepository = app.remote.api.CurationRepository
typealias DraftListRepository = app.remote.api.UserListsHandler
typealias RewardsRepository = app.remote.api.RewardsApi
typealias SocketRepository = app.remote.api.SocketApi
typealias HomerepoImp = app.remote.api.HomeFeedRepository
/**
 * The only target outside the app packages, and it shares this alias's simple name, so code that
 * imports both must qualify or rename one of them.
 */
typealias DirectMessageRepository = dm.repository.DirectMessageRepository
typealias CommonRepo = app.remote.api.CommonRepository
typealias DiscoverRepositoryAlias = app.remote.api.DiscoverRepository
typealias ChallengeDetailRepository = app.remote.api.ChallengeDetailRepo
typealias SettingsRepository = app.remote.api.SettingsApi
typealias LeaderboardRepository = app.dep.LeaderboardRepo
typealias NotificationRepository = app.remote.api.NotificationApi
typealias SoundDetailRepository = app.remote.api.SoundFeedApi
typealias UploadRepository = app.remote.api.UploadApi
typealias DirectSocketRepository = app.remote.api.CreatorRepository

/*
 * Registers with Koin the profile-area view models, together with the profile use cases and the
 * ProfileApi binding they draw on. That binding is built from ProfileRepositoryImpl with
 * Dispatchers.IO passed in. View models are kept per ViewModelStoreOwner, while every other
 * definition here is a factory, so each get() for it builds a fresh instance. All dependencies are
 * resolved by type when an instance is created, so a type no loaded module provides fails only at
 * that moment.
 */
package app.store.modules

import profile.analytics.ProfileAnalyticsInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.profile.ProfileRepositoryImpl
import app.remote.api.ProfileApi
import app.usecase.profile.*
import kotlinx.coroutines.Dispatchers
import post.DeletePostUseCase
import profile.viewmodel.BlockedAccountViewModel
import profile.viewmodel.ChangePasswordViewModel
import profile.viewmodel.DeleteAccountViewModel
import profile.viewmodel.EditProfileViewModel
import profile.viewmodel.FollowerViewModel
import profile.viewmodel.FollowingViewModel
import profile.viewmodel.ForgotPasswordViewModel
import profile.viewmodel.ReportUserOptionViewModel
import profile.viewmodel.TimelineProfileInteractionViewModel
import profile.viewmodel.UserProfileViewModel

/**
 * Each view model below fills its parameters by name with get(), so the constructor's parameter
 * types decide which definition answers each one.
 */
val storeModule = module {
    viewModel {
        UserProfileViewModel(
            userDetailsUseCase = get(),
            userVideosUseCase = get(),
            userFollowUseCase = get(),
            draftVideoUseCase = get(),
            removeDraftVideoUseCase = get(),
            blockUserUseCase = get(),
            saveBlockUserListUseCase = get(),
            deletePostUseCase = get(),
            saveUserDetailsUseCase = get()
        )
    }

    viewModel {
        FollowingViewModel(
            followingsRepository = get(),
            userFollowRepository = get()
        )
    }

    viewModel {
        // FollowerViewModel receives a fresh UserFollowUseCase instance, distinct from the one any
        // other view model holds, because that use case is a factory.
        FollowerViewModel(
            userFollowersUseCase = get(),
            profileStore = get(),
            userFollowUseCase = get()
        )
    }

    viewModel {
        ChangePasswordViewModel(
            changePasswordUseCase = get(),
            saveUserDetailsUseCase = get(),
            saveLoginUseCase = get()
        )
    }

    viewModel {
        ForgotPasswordViewModel(
            forgotPasswordRepository = get()
        )
    }

    viewModel {
        EditProfileViewModel(
            editProfileUseCase = get(),
            editProfileImageUseCase = get(),
            saveUserDetailsUseCase = get(),
            checkUserNameUseCase = get(),
        )
    }

    viewModel {
        TimelineProfileInteractionViewModel(
            userDetailsRepository = get(),
            videoListRepository = get()
        )
    }

    viewModel {
        BlockedAccountViewModel(
            getBlockUserDetailUseCase = get(),
            blockUserUseCase = get(),
            saveBlockUserListUseCase = get()
        )
    }

    viewModel {
        ReportUserOptionViewModel(
            reportRepository = get()
        )
    }

    viewModel {
        // DeleteAccountViewModel pulls seven dependencies. Any of them not declared in a loaded
        // module makes creating this screen's view model fail.
        DeleteAccountViewModel(
            accountRepository = get(),
            signInRepository = get(),
            saveUserDetailsUseCase = get(),
            saveLoginUseCase = get(),
            removeBlockedByUserUseCase = get(),
            removeBlockedUserUseCase = get(),
            clearDraftPostUseCase = get()
        )
    }

    // With no type argument, this is registered under ProfileAnalyticsInteractor itself and built
    // anew on each request.
    factory {
        ProfileAnalyticsInteractor()
    }

    // The profile use cases and the repository they call (no other module declares them).
    factory<ProfileApi> { ProfileRepositoryImpl(get(), Dispatchers.IO) }
    // factory<T> binds the implementation only under the interface type T. A request for
    // UserDetailsUseCaseImpl itself would therefore not resolve; only UserDetailsUseCase does.
    factory<UserDetailsUseCase> { UserDetailsUseCaseImpl(get()) }
    factory<UserVideosUseCase> { UserVideosUseCaseImpl(get()) }
    factory<UserVideosInStringUseCase> { UserVideosInStringUseCaseImpl(get()) }
    factory<UserFollowUseCase> { UserFollowUseCaseImpl(get()) }
    factory<UserFollowersUseCase> { UserFollowersUseCaseImpl(get()) }
    factory<UserFollowingsUseCase> { UserFollowingsUseCaseImpl(get()) }
    factory<ProfileDraftVideoUseCase> { ProfileDraftVideoUseCaseImpl(get()) }
    factory<ChangePasswordUseCase> { ChangePasswordUseCaseImpl(get()) }
    factory<ProfileForgotPasswordUseCase> { ProfileForgotPasswordUseCaseImpl(get()) }
    factory<EditProfileUseCase> { EditProfileUseCaseImpl(get()) }
    factory<EditProfileImageUseCase> { EditProfileImageUseCaseImpl(get()) }
    factory<IsUserNameAvailableUseCase> { IsUserNameAvailableUseCaseImpl(get()) }
    // The type argument, not the class built, decides which lookups this answers. Here
    // TimelineUserDetailsUseCaseImpl is handed out wherever a TimelineUserDetailsRepository is
    // requested.
    factory<TimelineUserDetailsRepository> { TimelineUserDetailsUseCaseImpl(get()) }
    factory<TimelineVideoListUseCase> { TimelineVideoListUseCaseImpl(get()) }
    factory<DeleteAccountUseCase> { DeleteAccountUseCaseImpl(get()) }
    factory<PrivacyPolicyUseCase> { PrivacyPolicyUseCaseImpl(get()) }
    // Untyped factories register under their own concrete class, so consumers must ask for exactly
    // that class.
    factory { RemoveDraftVideoUseCase(get()) }
    factory { BlockUserUseCase(get()) }
    // BlockUserUseCase and BlockUserUseCase2 are distinct types, so both definitions coexist and
    // each is found only by its own class.
    factory { BlockUserUseCase2(get()) }
    factory { ReportRepository(get()) }
    // DeletePostUseCase comes from the post package but is declared here, so
    // UserProfileViewModel's deletePostUseCase resolves through this module.
    factory { DeletePostUseCase(get()) }
}

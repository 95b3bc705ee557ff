package app.store.modules

import profile.analytics.ProfileAnalyticsInteractor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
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
 * Profile screens resolve their dependencies by type from definitions in other modules; each get()
 * fails when its ViewModel is created if none matches.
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
            saveBlockUserIdListUseCase = get(),
            deletePostUseCase = get(),
            saveUserDataUseCaseRunner = get()
        )
    }

    viewModel {
        FollowingViewModel(
            userFollowingsUseCase = get(),
            userFollowUseCase = get()
        )
    }

    viewModel {
        FollowerViewModel(
            userFollowersUseCase = get(),
            userFollowingsUseCase = get(),
            userFollowUseCase = get()
        )
    }

    viewModel {
        ChangePasswordViewModel(
            changePasswordUseCase = get(),
            saveUserDataUseCaseRunner = get(),
            saveUserLoginUseCaseRunner = get()
        )
    }

    viewModel {
        ForgotPasswordViewModel(
            profileForgotPasswordUseCase = get()
        )
    }

    viewModel {
        EditProfileViewModel(
            editProfileUseCase = get(),
            editProfileImageUseCase = get(),
            saveUserDataUseCaseRunner = get(),
            isUserNameAvailableUseCase = get(),
        )
    }

    viewModel {
        TimelineProfileInteractionViewModel(
            timelineUserDetailsRepository = get(),
            timelineVideoListUseCase = get()
        )
    }

    // blockUserUseCase and blockUserUseCase2 each resolve by their declared parameter type; the
    // argument name plays no part in the lookup.
    viewModel {
        BlockedAccountViewModel(
            blockUserUseCase = get(),
            blockUserUseCase2 = get(),
            saveBlockUserIdListUseCase = get()
        )
    }

    viewModel {
        ReportUserOptionViewModel(
            reportRepository = get()
        )
    }

    // All seven dependencies are resolved together whenever this ViewModel is created, even if the
    // screen uses only some.
    viewModel {
        DeleteAccountViewModel(
            deleteAccountUseCase = get(),
            signInUseCase = get(),
            saveUserDataUseCaseRunner = get(),
            saveUserLoginUseCaseRunner = get(),
            userLogoutUseCase = get(),
            saveBlockUserIdListUseCase = get(),
            clearDraftVideosUseCase = get()
        )
    }

    // Without a type argument, factory binds under the concrete ProfileAnalyticsInteractor type
    // and builds a new one per request.
    factory {
        ProfileAnalyticsInteractor()
    }
}
